/*
 * Implements Oauth2Controller with no flow: every getter returns an empty string, isCallbackUrl
 * never matches, and retrieveAuthCode always yields null.
 */
package no.cysato.data.auth.prj

import javax.inject.Inject

import no.cysato.core.interactor.auth.Oauth2Controller

class PrjOauth2Controller @Inject constructor() : Oauth2Controller {

    override fun getCallbackUri() = ""
    override fun getCodeChallenge() = ""
    override fun getCodeVerifier() = ""
    override fun getOauth2Url() = ""

    override fun isCallbackUrl(url: String) = false

    override fun retrieveAuthCode(url: String): String? = null
}
