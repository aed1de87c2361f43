/*
 * Fronts the sign-in flow. It reads and writes session fields in SessionStore, delegates URL
 * building and code extraction to the OAuth2 controller, and sends token, user and subscription
 * requests through the repository. Repository results are not stored here, so callers must pass
 * them to the save methods. The default verifier in authWithCodeAndVerifier is whatever
 * saveCodeVerifier last stored, so saveCodeVerifier must run first.
 */
package no.cysato.core.interactor.auth

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.sample
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.core.repo.auth.AuthRepository
import no.cysato.core.session.SessionStore

class AuthInteractor @Inject constructor(
    private val sessionStore: SessionStore,
    private val oauth2Controller: Oauth2Controller,
    private val authRepository: AuthRepository
) {

    /**
     * A blank token, such as the one left by resetCredentials, counts as no session.
     */
    fun hasSession() = sessionStore.accessToken.value.isNotBlank()

    fun hasSubscription() = sessionStore.hasSubscription.value

    fun createAuthUrl() = oauth2Controller.getOauth2Url()

    fun isCallbackUrl(url: String) = oauth2Controller.isCallbackUrl(url)

    fun tryRetrieveAuthCode(url: String) = oauth2Controller.retrieveAuthCode(url)

    /**
     * Clears login state but keeps codeVerifier and the privacy-alert flag.
     */
    fun resetCredentials() {
        sessionStore.accessToken.value = ""
        sessionStore.refreshToken.value = ""
        sessionStore.hasSubscription.value = false
        sessionStore.userId.value = ""
        sessionStore.userName.value = ""
    }

    fun saveCodeVerifier() {
        sessionStore.codeVerifier.value = oauth2Controller.getCodeVerifier()
    }

    fun saveAccessToken(accessTokenValue: String) {
        sessionStore.accessToken.value = accessTokenValue
    }

    fun saveRefreshToken(refreshTokenValue: String) {
        sessionStore.refreshToken.value = refreshTokenValue
    }

    fun saveUserId(userIdValue: String) {
        sessionStore.userId.value = userIdValue
    }

    fun saveUserName(userNameValue: String) {
        sessionStore.userName.value = userNameValue
    }

    fun saveSubscription(hasSubscriptionValue: Boolean) {
        sessionStore.hasSubscription.value = hasSubscriptionValue
    }

    suspend fun authWithCode(code: String) =
        authRepository.getUserAuthToken(
            code,
            oauth2Controller.getCallbackUri(),
        )

    suspend fun authWithCodeAndVerifier(
        code: String,
        codeVerifier: String = sessionStore.codeVerifier.value
    ) = authRepository.getUserAuthToken(
        code,
        oauth2Controller.getCallbackUri(),
        codeVerifier
    )

    /**
     * Reads the stored userId, so saveUserId must run first. After a reset, this sends an empty
     * string.
     */
    suspend fun getSubscription() = authRepository.getUserSubscription(sessionStore.userId.value)

    suspend fun getUserInfo() = authRepository.getUserInfo()

    /**
     * Maps each change of token or subscription to logged-in and subscribed flags, and drops
     * repeats. It then samples every 100 ms so that only the latest value in each window reaches
     * collectors. For example, a reset that clears the token and then the subscription can surface
     * as a single emission.
     */
    fun getSessionInfo(): Flow<SessionStatusInfo> {
        return sessionStore.accessToken.observe().combine(
            sessionStore.hasSubscription.observe()
        ) { token, hasSubscriptionValue -> SessionStatusInfo(token.isNotBlank(), hasSubscriptionValue) }
            .distinctUntilChanged()
            .sample(100)
    }

    fun getUserName() = sessionStore.userName.observe().distinctUntilChanged()

    fun updatePrivacyAlertWasShown(isShowed: Boolean) {
        sessionStore.isPrivacyAlertShown.value = isShowed
    }

    fun isPrivacyAlertShow() = sessionStore.isPrivacyAlertShown.observe()

}
