/*
 * Activity screen: it overrides getActivityIntent instead of getFragment. It returns the intent
 * from PrivacyActivity.getLaunchIntent, so navigating to it starts PrivacyActivity rather than
 * showing a fragment.
 */
package no.cysato.presentation.common.navigation

import android.content.Context
import android.content.Intent

import no.cysato.presentation.privacy.PrivacyActivity

import ru.terrakok.cicerone.android.support.SupportAppScreen

class PrivacyActivityScreen : SupportAppScreen() {
    /**
     * Create intent for starting PrivacyActivity
     */
    override fun getActivityIntent(context: Context): Intent {
        return PrivacyActivity.getLaunchIntent(context)
    }
}
