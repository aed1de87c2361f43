/*
 * Holds one series as read from JSON, with each property bound by @Json to a snake_case key. All
 * nine properties are non-null, including the nested EpisodeInfo under last_episode_info.
 */
package no.cysato.data.model.dto.prj

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesDto(
    @Json(name = "channel_id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "description") val description: String,
    @Json(name = "copyright") val copyright: String,
    @Json(name = "episodes_count") val episodesCount: Int,
    @Json(name = "cover_image_url") val coverImageUrl: String,
    @Json(name = "is_hidden") val isHidden: Boolean,
    @Json(name = "last_episode_info") val lastEpisodeInfo: EpisodeInfo,
)
