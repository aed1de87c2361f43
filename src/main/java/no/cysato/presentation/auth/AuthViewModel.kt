/*
 * Drives an OAuth sign-in screen. It exposes an authorization URL, watches page loads for the
 * callback URL, and exchanges the code for tokens off the main thread. It then stores the user
 * name, id and subscription flag before reporting success and leaving the screen. The UI observes
 * authUrl, authState and authErrorEvents, and the state moves from INIT to AUTH_IN_PROGRESS and
 * then to AUTH_SUCCESS or ERROR. A user id from the user-info call also triggers an anonymous
 * Firestore sign-in and a forced progress sync, while failures of user info or subscription are
 * only logged.
 */
package no.cysato.presentation.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.cysato.core.interactor.auth.AuthInteractor
import no.cysato.core.interactor.auth.firestore.FirestoreAuthInteractor
import no.cysato.core.interactor.playback.PlaybackInteractor
import no.cysato.core.interactor.progresssync.ProgressSyncInteractor
import no.cysato.core.model.common.LastActionInfo
import no.cysato.core.model.common.LastActionType
import no.cysato.core.model.common.Result
import no.cysato.presentation.common.livedata.SingleLiveEvent
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.viewmodel.BaseViewModel
import no.cysato.utils.logd
import no.cysato.utils.loge
import no.cysato.utils.logi
import no.cysato.utils.logw

class AuthViewModel @Inject constructor(
    private val router: GenericRouter,
    private val playbackInteractor: PlaybackInteractor,
    private val authInteractor: AuthInteractor,
    private val firestoreAuthInteractor: FirestoreAuthInteractor,
    private val progressSyncInteractor: ProgressSyncInteractor,
) : BaseViewModel() {

    /**
     * The URL is built on the first access of authUrl, so createAuthUrl runs only once something
     * reads it, and the event is filled synchronously at that moment.
     */
    private val _authUrl by lazy {
        SingleLiveEvent<String>().apply {
            value = authInteractor.createAuthUrl()
        }
    }

    /**
     * Starts at INIT; the main-thread paths assign it with value, while the background coroutine
     * uses postValue.
     */
    private val _authState = MutableLiveData(AuthState.INIT)
    private val authErrorEvent = SingleLiveEvent<AuthErrorEvent>()

    val authUrl: LiveData<String>
        get() = _authUrl

    val authState: LiveData<AuthState>
        get() = _authState

    val authErrorEvents: LiveData<AuthErrorEvent>
        get() = authErrorEvent

    /**
     * Clears both stored credential sets without touching authState or the current URL.
     */
    fun resetCredentials() {
        logd { "Resetting credentials" }
        authInteractor.resetCredentials()
        firestoreAuthInteractor.resetCredentials()
    }

    /**
     * Builds a new auth URL instead of keeping the lazily created one, and clears only the
     * Firestore credentials before returning the state to INIT.
     */
    fun resetAuthState() {
        logd { "Resetting auth state" }
        _authUrl.value = authInteractor.createAuthUrl()
        firestoreAuthInteractor.resetCredentials()
        _authState.value = AuthState.INIT
    }

    /**
     * Returns true when the URL was the callback and has been consumed, and false so the caller
     * loads it normally; a callback without a code still returns true after setting ERROR and
     * emitting GENERIC.
     */
    fun onOauthLoadRequest(
        url: String,
        lastActionInfo: LastActionInfo?,
    ): Boolean {
        return if (authInteractor.isCallbackUrl(url)) {
            logd { "Handling callback" }
            val authCode = authInteractor.tryRetrieveAuthCode(url)
            if (authCode != null) {
                // Set before launching the exchange so the UI shows progress at once.
                _authState.value = AuthState.AUTH_IN_PROGRESS
                authWithCodeAndVerifier(authCode, lastActionInfo)
            } else {
                loge { "Unable to retrieve auth code" }
                _authState.value = AuthState.ERROR
                authErrorEvent.value = AuthErrorEvent.GENERIC
            }
            true
        } else {
            false
        }
    }

    private fun authWithCodeAndVerifier(
        code: String,
        lastActionInfo: LastActionInfo?,
    ) {
        logd { "Trying to authenticate with code" }
        // Runs on defaultIOContext, so LiveData updates inside use postValue and navigation is
        // switched back to Main.
        viewModelScope.launch(defaultIOContext) {
            val response = authInteractor.authWithCodeAndVerifier(code)
            when (response) {
                is Result.Success -> {
                    logd { "Auth success for user ${response.data.userId}" }
                    // Tokens are stored before the user-info and subscription calls that follow.
                    authInteractor.saveAccessToken(response.data.accessToken)
                    authInteractor.saveRefreshToken(response.data.refreshToken)

                    val userInfoResponse = authInteractor.getUserInfo()
                    when (userInfoResponse) {
                        is Result.Success -> {
                            authInteractor.saveUserName(userInfoResponse.data.name)
                            // A null id skips the id save, the Firestore sign-in and the sync, but
                            // the flow still continues to the subscription check.
                            userInfoResponse.data.id?.let { username ->
                                logw { "firestore: username saved to session store" }
                                authInteractor.saveUserId(username)
                                signInFirestore(username)
                                // signInFirestore suspends until it finishes, so the sync is
                                // requested only after the Firestore sign-in has succeeded or
                                // failed.
                                progressSyncInteractor.inquireSync(forceSync = true)
                            }
                        }

                        is Result.Error -> {
                            loge { "Get user info error: ${userInfoResponse.error}" }
                        }
                    }

                    val getSubscriptionResponse = authInteractor.getSubscription()
                    when (getSubscriptionResponse) {
                        is Result.Success -> {
                            authInteractor.saveSubscription(getSubscriptionResponse.data.hasSubscription)
                            logi { "Auth. Save user subscription with value: ${getSubscriptionResponse.data.hasSubscription}" }
                        }

                        is Result.Error -> {
                            loge { "Get subscription error: ${getSubscriptionResponse.error}" }
                        }
                    }

                    // Success is posted even if user info or subscription failed; only the token
                    // exchange result decides it.
                    _authState.postValue(AuthState.AUTH_SUCCESS)

                    // Start the episode playback that was requested before authentication
                    if (lastActionInfo?.action == LastActionType.PLAY_EPISODE) {
                        playbackInteractor.playEpisodeAndQueueSeries(lastActionInfo.episodeInfo)
                    }

                    // Closes the screen on Main, after the state post and any playback request.
                    withContext(Dispatchers.Main) {
                        router.exit()
                    }
                }

                is Result.Error -> {
                    // On token exchange failure nothing is saved and the screen stays open for a
                    // retry.
                    loge { "Auth error: ${response.error}" }
                    _authState.postValue(AuthState.ERROR)
                    authErrorEvent.postValue(AuthErrorEvent.GENERIC)
                }
            }
        }
    }

    /**
     * On anonymous sign-in failure the Firestore credentials are cleared; on success the app's
     * user id is stored alongside the Firestore session.
     */
    private suspend fun signInFirestore(id: String) {
        val firebaseResponse = firestoreAuthInteractor.signInAnonymously()
        when (firebaseResponse) {
            is Result.Success -> {
                logw { "firestore: username saved to firestore session store" }
                firestoreAuthInteractor.saveUserId(id)
            }

            is Result.Error -> {
                firestoreAuthInteractor.resetCredentials()
            }
        }
    }

    /**
     * Leaves the screen without changing state or credentials.
     */
    fun exit() {
        router.exit()
    }
}
