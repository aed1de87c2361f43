/*
 * Activity screen that overrides getActivityIntent rather than getFragment. It builds a
 * ProfileActivity launch intent from the Context given at navigation time and the nullable
 * LastActionInfo stored at construction.
 */
package no.cysato.presentation.common.navigation

import android.content.Context
import android.content.Intent

import no.cysato.core.model.common.LastActionInfo
import no.cysato.presentation.profile.ProfileActivity

import ru.terrakok.cicerone.android.support.SupportAppScreen

class ProfileActivityScreen(private val lastActionInfo: LastActionInfo?) :
        SupportAppScreen() {
    override fun getActivityIntent(context: Context): Intent {
        return ProfileActivity.getLaunchIntent(context, lastActionInfo)
    }
}
