/*
 * Turns an HTTP error body into a typed ApiError, or returns null.
 */
package no.cysato.data.api

import no.cysato.core.model.error.ApiError
import okhttp3.ResponseBody

interface ApiErrorConverter {
    fun<T> convertErrorBody(klass: Class<T>, errorBody: ResponseBody?): ApiError<T>?
}
