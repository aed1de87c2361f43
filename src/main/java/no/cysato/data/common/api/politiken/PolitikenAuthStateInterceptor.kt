/*
 * Forwards each request and, only on a 403 reply, lets the injected Authenticator build a
 * replacement request, which is sent through the rest of the chain.
 */
package no.cysato.data.common.api.politiken

import javax.inject.Inject

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Response

class PolitikenAuthStateInterceptor @Inject constructor(
    private val authenticator: Authenticator,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        return response
            .takeIf { it.code != 403 }
            ?: chain.tryAuthenticate(response) // Access forbidden -> try and authenticate
    }

    private fun Interceptor.Chain.tryAuthenticate(response: Response): Response = authenticator
        .authenticate(route = null, response = response)
        ?.let { request ->
            response.close()
            proceed(request)
        }
        ?: response // Authentication failed -> return original response
}
