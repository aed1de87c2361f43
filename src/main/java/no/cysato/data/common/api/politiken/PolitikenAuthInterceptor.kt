/*
 * Adds the session's current access token to each request URL as an access_token query parameter,
 * read fresh per request.
 */
package no.cysato.data.common.api.politiken

import javax.inject.Inject

import no.cysato.core.session.SessionStore

import okhttp3.Interceptor
import okhttp3.Response

class PolitikenAuthInterceptor @Inject constructor(
    private val sessionStore: SessionStore,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.newBuilder()
            .apply {
                // An empty token adds no parameter, so the request goes out unchanged.
                if (sessionStore.accessToken.value.isNotEmpty())
                    addQueryParameter("access_token", sessionStore.accessToken.value)
            }
            .build()

        return chain.proceed(
            request = chain.request().newBuilder().url(url).build()
        )
    }
}
