package no.cysato.data.common.api.prj

import javax.inject.Inject
import no.cysato.BuildConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app and its version on every prj request, in the same "android-<name>(<code>)" form
 * the app uses as its sync source. header replaces OkHttp's default User-Agent.
 */
class PrjClientIdentityInterceptor @Inject constructor() : Interceptor {

    private val clientIdentity = "android-${BuildConfig.VERSION_NAME}(${BuildConfig.VERSION_CODE})"

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("User-Agent", clientIdentity)
            .build()
    )
}
