/*
 * Adds a bearer Authorization header, built from the Sanity client identity in PropertiesManager,
 * to each request that passes through this interceptor.
 */
package no.cysato.data.common.api.sanity

import java.io.IOException
import javax.inject.Inject
import no.cysato.data.common.PropertiesManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class SanityClientIdentityInterceptor @Inject constructor(
    propertiesManager: PropertiesManager
) : Interceptor {

    /**
     * Read from PropertiesManager on the first request only, then reused.
     */
    private val clientIdentity: String by lazy {
        propertiesManager.apiClientIdentitySanity
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val newBuilder: Request.Builder = request.newBuilder()
        val clientAuthHeader = "Bearer $clientIdentity"
        // addHeader appends, so a request that already has an Authorization header leaves with
        // two.
        newBuilder.addHeader("Authorization", clientAuthHeader)
        return chain.proceed(newBuilder.build())
    }
}
