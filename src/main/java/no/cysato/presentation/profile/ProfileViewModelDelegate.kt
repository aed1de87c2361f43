/*
 * Turns profile actions into router navigation. It handles the external login screen, browser
 * pages whose URLs come from string resources, and the privacy settings screen.
 */
package no.cysato.presentation.profile

import android.content.res.Resources
import javax.inject.Inject
import no.cysato.R
import no.cysato.core.interactor.auth.AuthInteractor
import no.cysato.core.model.common.LastActionInfo
import no.cysato.presentation.common.navigation.BrowserScreen
import no.cysato.presentation.common.navigation.ExternalAuthScreen
import no.cysato.presentation.common.navigation.PrivacySettingsScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.TransitionInfo

class ProfileViewModelDelegate @Inject constructor(
    private val router: GenericRouter,
    private val authInteractor: AuthInteractor
) {

    fun displayWebLogin(lastActionInfo: LastActionInfo?) {
        // The code verifier is stored before createAuthUrl is called, and both calls happen before
        // the login screen is pushed.
        authInteractor.saveCodeVerifier()
        router.navigateTo(ExternalAuthScreen(authInteractor.createAuthUrl()))
    }


    fun displayPrivacy(resources: Resources) {
        // The URL comes from a localized string resource, so the Resources passed in decide which
        // value is opened.
        val url = resources.getString(R.string.privacy_url)
        router.navigateTo(BrowserScreen(url))
    }

    fun displayAbout(resources: Resources) {
        val url = resources.getString(R.string.about_url)
        router.navigateTo(BrowserScreen(url))
    }


    fun displayPrivacySettings() {
        // This is the only navigation in this class that passes an explicit TransitionInfo; the
        // other methods use the router's one-argument navigateTo.
        router.navigateTo(PrivacySettingsScreen(false), TransitionInfo.default())
    }
}
