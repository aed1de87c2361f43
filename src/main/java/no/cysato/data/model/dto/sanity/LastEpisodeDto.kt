/*
 * Holds an episode's "created_at" timestamp and title, and both are required non-null values.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

@JsonClass(generateAdapter = true)
data class LastEpisodeDto(
    @Json(name = "created_at")
    val createdAt: OffsetDateTime,
    @Json(name = "title")
    val title: String
)
