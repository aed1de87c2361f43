/*
 * Refreshes the Medielogin access token when OkHttp reports an authentication challenge, then
 * retries the failed request with the new token. The refresh call is a suspend function, so it
 * runs blocking on the thread OkHttp calls from. The new tokens are saved to the session store
 * before the retried request is built.
 */
package no.cysato.data.common.api.medielogin

import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import no.cysato.core.session.SessionStore
import no.cysato.data.api.medielogin.MedieloginOauthApiClient
import no.cysato.data.common.PropertiesManager
import no.cysato.data.model.dto.medielogin.OauthTokenDto
import no.cysato.utils.logd
import no.cysato.utils.logv
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class MedieloginAuthenticator @Inject constructor(
    private val sessionStore: SessionStore,
    private val apiClient: MedieloginOauthApiClient,
    private val propertiesManager: PropertiesManager
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        return runCatching {
            logv { "Initiating token refresh" }
            var tokenResponse: retrofit2.Response<OauthTokenDto>? = null

            runBlocking {
                tokenResponse = apiClient.refreshUserToken(
                    sessionStore.refreshToken.value,
                    propertiesManager.apiClientIdentityMedielogin
                )
            }

            // Returning null tells OkHttp to give up and deliver the original response. This
            // happens on a reply that is not successful, on an empty body, or, through
            // runCatching, on any thrown exception.
            tokenResponse?.takeIf { it.isSuccessful }?.body()?.let { token ->
                logd { "Token refresh successful" }

                sessionStore.accessToken.value = token.accessToken
                sessionStore.refreshToken.value = token.refreshToken

                // Removing the old header first makes the retried request carry only the new
                // bearer token.
                response.request.newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", "Bearer ${token.accessToken}")
                    .build()
            }.also { if (it == null) logd { "Unable to refresh token" } }
        }.onFailure { logd(it) { "Unable to refresh token" } }.getOrNull()
    }
}
