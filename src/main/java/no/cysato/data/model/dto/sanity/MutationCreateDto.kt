/*
 * Describes the JSON shape of a create mutation, mapping each Kotlin property to its JSON key;
 * "_type" becomes type, and every property is required and non-null.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

@JsonClass(generateAdapter = true)
data class MutationCreateDto(
    @Json(name = "_type")
    val type: String,
    @Json(name = "episode")
    val episode: MutationEpisodeDto,
    @Json(name = "timestamp")
    val timestamp: OffsetDateTime,
    @Json(name = "position")
    val position: Long,
    @Json(name = "uniqueId")
    val uniqueId: String,
    @Json(name = "source")
    val source: String
)
