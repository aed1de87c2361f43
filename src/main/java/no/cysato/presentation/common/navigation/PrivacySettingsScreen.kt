/*
 * Fragment screen for privacy settings. The resetNavigationChain flag fixed at construction is
 * forwarded to PrivacySettingsFragment.newInstance each time a fragment is built.
 */
package no.cysato.presentation.common.navigation

import no.cysato.presentation.privacy.settings.PrivacySettingsFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class PrivacySettingsScreen(private val resetNavigationChain: Boolean) : SupportAppScreen() {
    override fun getFragment() = PrivacySettingsFragment.newInstance(resetNavigationChain)
}
