/*
 * Models a JSON error body whose four fields are all optional; error_code and error_description
 * keys map to camelCase properties.
 */
package no.cysato.core.model.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneralErrorData(val error: String?, @Json(name = "error_code") val errorCode: String?, val type: String?, @Json(name = "error_description") val errorDescription: String?)
