/*
 * Contract for OAuth2 with PKCE: builds the auth URL, recognizes callbacks, extracts codes and
 * supplies the verifier and challenge.
 */
package no.cysato.core.interactor.auth

interface Oauth2Controller {

    fun getOauth2Url(): String

    fun isCallbackUrl(url: String): Boolean

    fun retrieveAuthCode(url: String): String?

    fun getCallbackUri(): String

    fun getCodeVerifier(): String

    fun getCodeChallenge(): String

}
