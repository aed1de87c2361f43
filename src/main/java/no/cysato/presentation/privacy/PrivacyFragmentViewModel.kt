/*
 * Carries out the privacy screen's actions. It records that the privacy alert was shown, turns
 * data tracking on in the session store, and navigates either to privacy settings or away. On
 * acceptance the fragment calls these three in that order.
 */
package no.cysato.presentation.privacy

import javax.inject.Inject

import no.cysato.core.interactor.auth.AuthInteractor
import no.cysato.data.session.FirestorePrefsSessionStore
import no.cysato.presentation.common.navigation.PrivacySettingsScreen
import no.cysato.presentation.common.navigation.RootScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.TransitionInfo
import no.cysato.presentation.common.viewmodel.BaseViewModel

class PrivacyFragmentViewModel @Inject
constructor(
    private val router: GenericRouter,
    private val authInteractor: AuthInteractor,
    private val firestorePrefsSessionStore: FirestorePrefsSessionStore
) : BaseViewModel() {

    fun notifyPrivacyPolicyDisplayed() {
        authInteractor.updatePrivacyAlertWasShown(true)
    }

    fun acceptDataTracking() {
        // Acceptance only ever writes true here and never clears the setting.
        firestorePrefsSessionStore.isDataTrackingEnabled.value = true
    }

    // When true, the router is given RootScreen as a new root. Otherwise this screen simply exits.
    fun exit(resetNavigationChain: Boolean) {
        if (resetNavigationChain) {
            router.newRootScreen(RootScreen(), TransitionInfo.default())
        } else {
            router.exit()
        }
    }

    fun openSettings(resetNavigationChain: Boolean) {
        // The same flag is forwarded to PrivacySettingsScreen, so the choice carries through the
        // settings detour.
        router.navigateTo(PrivacySettingsScreen(resetNavigationChain), TransitionInfo.default())
    }

}
