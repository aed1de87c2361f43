/*
 * Adds a Basic Authorization header with the Base64-encoded Medielogin client identity to every
 * request that passes through it.
 */
package no.cysato.data.common.api.medielogin

import android.util.Base64
import javax.inject.Inject
import no.cysato.data.common.PropertiesManager
import okhttp3.Interceptor
import okhttp3.Response

class MedieloginClientIdentityInterceptor @Inject constructor(
    propertiesManager: PropertiesManager
) : Interceptor {

    private val clientIdentity by lazy {
        // NO_WRAP keeps line breaks out of the header value; an identity of id encodes to aWQ=.
        Base64.encodeToString(propertiesManager.apiClientIdentityMedielogin.toByteArray(), Base64.NO_WRAP)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader("Authorization", "Basic $clientIdentity")
            .build()

        return chain.proceed(request)
    }
}
