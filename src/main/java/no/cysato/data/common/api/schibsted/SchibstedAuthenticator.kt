/*
 * Refreshes the Schibsted user token when OkHttp asks for authentication, stores the new token
 * pair in SessionStore and re-sends the failed request with the new bearer token. Returning null
 * after any exception or unsuccessful refresh tells OkHttp to stop retrying.
 */
package no.cysato.data.common.api.schibsted

import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import no.cysato.core.session.SessionStore
import no.cysato.data.api.schibsted.SchibstedOauthApiClient
import no.cysato.data.common.PropertiesManager
import no.cysato.data.model.dto.schibsted.UserOauthTokenDto
import no.cysato.utils.logd
import no.cysato.utils.logv
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class SchibstedAuthenticator @Inject constructor(
    private val sessionStore: SessionStore,
    private val apiClient: SchibstedOauthApiClient,
    private val propertiesManager: PropertiesManager,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        return runCatching {
            logv { "Initiating token refresh" }
            var tokenResponse: retrofit2.Response<UserOauthTokenDto>? = null
            // runBlocking holds the OkHttp calling thread until the suspending refresh call
            // returns, because authenticate must answer synchronously.
            runBlocking {
                tokenResponse = apiClient.refreshUserToken(
                    refreshToken = sessionStore.refreshToken.value,
                    scope = propertiesManager.apiScopeSchibsted,
                )
            }
            // An unsuccessful HTTP status or an empty body falls through to the null branch below.
            tokenResponse?.takeIf { response -> response.isSuccessful }?.body()
                ?.let {
                    logd { "Token refresh successful" }
                    sessionStore.accessToken.value = it.accessToken
                    sessionStore.refreshToken.value = it.refreshToken

                    with(response.request) {
                        // The old header is removed first so that the retried request carries only
                        // the new bearer token.
                        newBuilder()
                            .removeHeader("Authorization")
                            .addHeader("Authorization", "Bearer ${it.accessToken}")
                            .build()
                    }
                } ?: run {
                logd { "Unable to refresh token" }
                null
            }
        }.onFailure { ex ->
            logd(ex) { "Unable to refresh token" }
        }.getOrNull()
    }
}
