/*
 * Fragment screen for privacy content that forwards the caller's resetNavigationChain flag
 * unchanged to PrivacyFragment.newInstance.
 */
package no.cysato.presentation.common.navigation

import no.cysato.presentation.privacy.PrivacyFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class PrivacyScreen(private val resetNavigationChain: Boolean) : SupportAppScreen() {
    override fun getFragment() = PrivacyFragment.newInstance(resetNavigationChain)
}
