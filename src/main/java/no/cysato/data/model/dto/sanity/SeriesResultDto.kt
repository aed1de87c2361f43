/*
 * Wraps a query response, holding the JSON "ms" value as queryTime and an optional list of series.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesResultDto(
    @Json(name = "ms") val queryTime: Long?,
    val result: List<SeriesDto>?,
)
