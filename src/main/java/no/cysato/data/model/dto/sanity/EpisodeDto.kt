/*
 * Episode record read from JSON, with snake_case keys mapped to camelCase properties.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

/**
 * The non-nullable fields have no defaults, so streamUrl, duration, publishDate and the ids and
 * titles must be present. The Moshi instance also needs adapters for Duration and OffsetDateTime.
 */
@JsonClass(generateAdapter = true)
data class EpisodeDto(
    val access: AccessLevelDto?,
    @Json(name = "actual_duration")
    val actualDuration: Int?,
    @Json(name = "stream_url")
    val streamUrl: String,
    val description: String?,
    val duration: Duration,
    @Json(name = "episode_id")
    val episodeId: String,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "publish_date")
    val publishDate: OffsetDateTime,
    @Json(name = "s3Location")
    val s3Location: String?,
    @Json(name = "series_title")
    val seriesTitle: String,
    @Json(name = "series_id")
    val seriesId: String,
    val title: String
)
