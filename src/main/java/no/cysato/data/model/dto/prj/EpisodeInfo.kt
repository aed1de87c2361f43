/*
 * Holds the latest episode's title and publish date, read from two JSON keys.
 */
package no.cysato.data.model.dto.prj

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeInfo(
    @Json(name = "last_episode_title") val title: String,
    @Json(name = "last_episode_published_at") val publishDate: String,
)
