/*
 * Adds an HTTP Basic Authorization header, built from the Schibsted client id and secret, to each
 * request that passes through this interceptor.
 */
package no.cysato.data.common.api.schibsted

import android.util.Base64
import java.io.IOException
import javax.inject.Inject
import no.cysato.data.common.PropertiesManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class SchibstedClientIdentityInterceptor @Inject constructor(
    propertiesManager: PropertiesManager
) : Interceptor {

    /**
     * Computed once as the Base64 of id:secret, and NO_WRAP keeps line breaks out of the value,
     * which would otherwise make it an invalid header.
     */
    private val clientIdentity: String by lazy {
        Base64.encodeToString(
            (propertiesManager.apiClientIdSchibsted +
                    ":" + propertiesManager.apiClientSecretSchibsted
                    ).toByteArray(),
            Base64.NO_WRAP
        )
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        val newBuilder: Request.Builder = request.newBuilder()
        val clientAuthHeader = "Basic $clientIdentity"
        newBuilder.addHeader("Authorization", clientAuthHeader)
        return chain.proceed(newBuilder.build())
    }
}
