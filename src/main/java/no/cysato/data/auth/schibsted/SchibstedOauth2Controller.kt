/*
 * Builds the Schibsted login URL, recognizes when the browser reaches the callback URI, and pulls
 * the authorization code out of that redirect. The callback URI is read once and shared by the
 * login URL, the callback check and getCallbackUri.
 */
package no.cysato.data.auth.schibsted

import android.net.Uri

import javax.inject.Inject

import no.cysato.core.interactor.auth.Oauth2Controller
import no.cysato.data.common.PropertiesManager

class SchibstedOauth2Controller @Inject constructor(
        private val propertiesManager: PropertiesManager) : Oauth2Controller {

    /**
     * Both PKCE values are empty strings, since the login URL carries no code challenge.
     */
    override fun getCodeChallenge(): String = ""

    override fun getCodeVerifier(): String = ""

    private val callbackUri: String = propertiesManager.apiCallbackUriSchibsted

    override fun getCallbackUri() = callbackUri

    override fun isCallbackUrl(url: String) = url.startsWith(callbackUri, true)

    override fun getOauth2Url(): String =
            Uri.parse(propertiesManager.apiHostSchibsted).buildUpon()
                    .appendPath("login")
                    .appendQueryParameter("client_id", propertiesManager.apiClientIdSchibsted)
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("redirect_uri", callbackUri)
                    .appendQueryParameter("scope", propertiesManager.apiScopeSchibsted)
                    .build().toString()

    /**
     * Returns null when the redirect has no code parameter.
     */
    override fun retrieveAuthCode(url: String): String? = Uri.parse(url).getQueryParameter("code")
}
