/*
 * Holds one series read from JSON, with snake_case keys mapped to camelCase properties;
 * coverImageUrl, episodesCount, seriesId and title are non-null and therefore required, while the
 * other four fields may be null or absent.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesDto(
    @Json(name = "copyright") val copyright: String?,
    @Json(name = "cover_image_url") val coverImageUrl: String,
    @Json(name = "description") val description: String?,
    @Json(name = "episodes_count") val episodesCount: Int,
    @Json(name = "last_episode") val lastEpisode: LastEpisodeDto?,
    @Json(name = "series_id") val seriesId: String,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "title") val title: String,
)
