/*
 * Holds a query response: the "ms" query time and an optional episode list.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodesResultDto(
    @Json(name = "ms") val queryTime: Long?,
    val result: List<EpisodeDto>?
)
