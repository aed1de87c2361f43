/*
 * Refreshes the token pair when called: blocks on the Medielogin refresh using the stored refresh
 * token, saves both new tokens to the session store, and returns the failed request rebuilt with
 * the new access_token parameter; null means no retry.
 */
package no.cysato.data.common.api.politiken

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import no.cysato.core.session.SessionStore
import no.cysato.data.api.medielogin.MedieloginOauthApiClient
import no.cysato.data.common.PropertiesManager
import no.cysato.utils.logd
import no.cysato.utils.logv

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class PolitikenAuthenticator @Inject constructor(
    private val sessionStore: SessionStore,
    private val apiClient: MedieloginOauthApiClient,
    private val propertiesManager: PropertiesManager,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Any exception from the refresh or the URL rebuild is logged and turned into null by
        // getOrNull.
        return runCatching {
            logv { "Initiating token refresh" }

            val newTokenProperties =
                runBlocking { // Authenticator is called synchronously, so block until the refresh is done
                    apiClient.refreshUserToken(
                        refreshToken = sessionStore.refreshToken.value,
                        clientIdentity = propertiesManager.apiClientIdentityMedielogin,
                    )
                }
                    ?.takeIf { it.isSuccessful }
                    ?.body()
                    ?: let {
                        logd { "Unable to refresh token" }
                        // Returns null from authenticate itself, skipping token storage, when the
                        // call yields null, is unsuccessful or has no body.
                        return null
                    }

            logd { "Token refresh successful" }
            // The URL rebuild below reads the access token back from the store.
            sessionStore.accessToken.value = newTokenProperties.accessToken
            sessionStore.refreshToken.value = newTokenProperties.refreshToken

            // Existing access_token values are removed first so the retried URL carries only the
            // new token, not both.
            response
                .request
                .url
                .newBuilder()
                .removeAllQueryParameters("access_token")
                .addQueryParameter("access_token", sessionStore.accessToken.value)
                .build()
                .let {
                    response.request
                        .newBuilder()
                        .url(it)
                        .build()
                }
        }
            .onFailure { e -> logd(e) { "Unable to refresh token" } }
            .getOrNull()
    }
}
