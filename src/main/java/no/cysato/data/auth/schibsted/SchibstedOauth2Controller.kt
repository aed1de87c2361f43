package no.cysato.data.auth.schibsted

import android.net.Uri

import javax.inject.Inject

import no.cysato.core.interactor.auth.Oauth2Controller
import no.cysato.data.common.PropertiesManager

class SchibstedOauth2Controller @Inject constructor(
        private val propertiesManager: PropertiesManager) : Oauth2Controller {

    override val codeChallenge: String
        get() = ""

    override val codeVerifier: String
        get() = ""

    override val callbackUri: String = propertiesManager.getApiCallbackUriSchibsted()

    override fun isCallbackUrl(url: String?) = url != null && url.startsWith(callbackUri, true)

    override fun getOauth2Url(): String =
            Uri.parse(propertiesManager.getApiHostSchibsted()).buildUpon()
                    .appendPath("login")
                    .appendQueryParameter("client_id", propertiesManager.getApiClientIdSchibsted())
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("redirect_uri", callbackUri)
                    .appendQueryParameter("scope", propertiesManager.getApiScopeSchibsted())
                    .build().toString()

    override fun retrieveAuthCode(url: String?): String? = url?.let { Uri.parse(url).getQueryParameter("code") }
}
