/*
 * Parses an error response body into an ApiError that wraps an instance of the requested class,
 * using a Moshi adapter for that class.
 */
package no.cysato.data.common.api.schibsted

import com.squareup.moshi.Moshi
import javax.inject.Inject
import no.cysato.core.model.error.ApiError
import no.cysato.data.api.ApiErrorConverter
import okhttp3.ResponseBody

class SchibstedApiErrorConverter @Inject constructor(
    val moshi: Moshi,
) : ApiErrorConverter {

    override fun <T> convertErrorBody(klass: Class<T>, errorBody: ResponseBody?): ApiError<T>? {
        // Any failure while reading or parsing, such as malformed JSON, becomes null instead of an
        // exception.
        return runCatching {
            errorBody?.let {
                val adapter = moshi.adapter(klass)
                val body: T? = adapter.fromJson(errorBody.source())
                body?.let { ApiError<T>(it) }
            }
        }.getOrNull()
    }
}
