/*
 * Adds an HTTP Basic Authorization header, built from the configured Schibsted client id and
 * secret, to every outgoing request.
 */
package no.cysato.data.common.api.politiken

import android.util.Base64

import javax.inject.Inject

import no.cysato.data.common.PropertiesManager

import okhttp3.Interceptor
import okhttp3.Response

class PolitikenClientIdentityInterceptor @Inject constructor(
    propertiesManager: PropertiesManager,
) : Interceptor {

    /**
     * Computed once on first use; NO_WRAP keeps line breaks out of the Base64 header value.
     */
    private val clientIdentity: String by lazy {
        Base64.encodeToString(
            "${propertiesManager.apiClientIdSchibsted}:${propertiesManager.apiClientSecretSchibsted}".toByteArray(),
            Base64.NO_WRAP,
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        request = chain.request().newBuilder()
            .addHeader("Authorization", "Basic $clientIdentity")
            .build()
    )
}
