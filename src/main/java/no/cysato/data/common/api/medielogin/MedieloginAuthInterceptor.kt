package no.cysato.data.common.api.medielogin

import javax.inject.Inject
import no.cysato.core.session.SessionStore
import okhttp3.Interceptor
import okhttp3.Response

class MedieloginAuthInterceptor @Inject constructor(
    private val sessionStore: SessionStore
) : Interceptor {

    /**
     * Signed-out requests (empty access token) go out unchanged; MedieloginAuthenticator replaces
     * this header after a refresh.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = sessionStore.accessToken.value
        if (accessToken.isEmpty()) {
            return chain.proceed(chain.request())
        }
        return chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", "Bearer $accessToken")
                .build()
        )
    }
}
