/*
 * Links the privacy screen to the stored data-tracking preference, the auth interactor and the
 * router. The preference is read as LiveData built from the store's observed stream, and written
 * by assigning the store's value directly. Exiting picks between a fresh root screen and a plain
 * back step.
 */
package no.cysato.presentation.privacy.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import javax.inject.Inject

import no.cysato.core.interactor.auth.AuthInteractor
import no.cysato.data.session.FirestorePrefsSessionStore
import no.cysato.presentation.common.navigation.RootScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.TransitionInfo
import no.cysato.presentation.common.viewmodel.BaseViewModel

class PrivacySettingsFragmentViewModel @Inject constructor(
    private val router: GenericRouter,
    private val authInteractor: AuthInteractor,
    private val firestorePrefsSessionStore: FirestorePrefsSessionStore
) : BaseViewModel() {

    /**
     * Built once on first request and shared, collecting the store's stream on defaultIOContext.
     */
    private val isDataTrackingEnabledInfo: LiveData<Boolean> by lazy {
        firestorePrefsSessionStore.isDataTrackingEnabled.observe().asLiveData(context = defaultIOContext)
    }

    fun isDataTrackingEnabled(): LiveData<Boolean> = isDataTrackingEnabledInfo

    fun updateIsDataTrackingEnabled(isDataTrackingEnabled: Boolean) {
        firestorePrefsSessionStore.isDataTrackingEnabled.value = isDataTrackingEnabled
    }

    // Either starts over from the root screen or simply goes back
    fun exit(resetNavigationChain: Boolean) {
        if (resetNavigationChain) {
            // Replaces the whole navigation stack with RootScreen instead of returning to the
            // previous screen.
            router.newRootScreen(RootScreen(), TransitionInfo.default())
        } else {
            router.exit()
        }
    }

    fun notifyPrivacyPolicyDisplayed() {
        // Always passes true, so this screen can only mark the privacy alert as shown, never reset
        // it.
        authInteractor.updatePrivacyAlertWasShown(true)
    }
}
