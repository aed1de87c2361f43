/*
 * Holds one series as read from JSON, with its newest episode nested as an EpisodeDto.
 */
package no.cysato.data.model.dto.politiken

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter treats every property as required, since none is nullable or has a
 * default.
 */
@JsonClass(generateAdapter = true)
data class SeriesDto(

    @Json(name = "name")
    val name: String,

    @Json(name = "id")
    val id: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "sectionUrls")
    val sectionUrls: List<String>,

    @Json(name = "latestEpisode")
    val latestEpisode: EpisodeDto,

    @Json(name = "showChannel")
    val showChannel: Boolean,

    @Json(name = "channelCountAggregated")
    val channelCountAggregated: Int
)
