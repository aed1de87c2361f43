/*
 * Activity screen that provides no fragment. Instead it hands Cicerone the RootActivity launch
 * intent, built from the Context that is supplied when navigating.
 */
package no.cysato.presentation.common.navigation

import android.content.Context
import android.content.Intent

import no.cysato.presentation.root.RootActivity

import ru.terrakok.cicerone.android.support.SupportAppScreen

class RootScreen : SupportAppScreen() {
    /**
     * Create intent for starting RootActivity
     */
    override fun getActivityIntent(context: Context): Intent {
        return RootActivity.getLaunchIntent(context)
    }
}
