/*
 * Defines the episode record that Moshi reads from and writes to JSON. Each snake_case key maps to
 * a non-null property, and SeriesInfo fills the nested channel_info object.
 */
package no.cysato.data.model.dto.prj

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All ten properties are required.
 */
@JsonClass(generateAdapter = true)
data class EpisodeDto(
    @Json(name = "episode_id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "duration") val duration: Long,
    @Json(name = "streaming_url") val streamingUrl: String,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "published_at") val publishDate: String,
    @Json(name = "is_sponsored") val isSponsored: Boolean,
    @Json(name = "access_type") val accessType: String,
    @Json(name = "channel_info") val channelInfo: SeriesInfo,
)
