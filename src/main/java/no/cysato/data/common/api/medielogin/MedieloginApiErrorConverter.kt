/*
 * Turns an error response body into an ApiError that holds the body parsed by Moshi as klass.
 */
package no.cysato.data.common.api.medielogin

import com.squareup.moshi.Moshi
import javax.inject.Inject
import no.cysato.core.model.error.ApiError
import no.cysato.data.api.ApiErrorConverter
import okhttp3.ResponseBody

class MedieloginApiErrorConverter @Inject constructor(
    val moshi: Moshi
) : ApiErrorConverter {

    /**
     * A null body, a JSON null, or any parse or I/O failure caught by runCatching gives null
     * instead of throwing.
     */
    override fun<T> convertErrorBody(klass: Class<T>, errorBody: ResponseBody?): ApiError<T>? = runCatching {
        errorBody?.let { moshi.adapter(klass).fromJson(it.source()) }?.let {
            ApiError<T>(it)
        }
    }.getOrNull()
}
