/*
 * Describes one audio episode as read from JSON, with each property bound to the key of the same
 * name. Every property is non-null, so a missing or null key fails parsing. Moshi has no built-in
 * LocalDateTime support, so publishDate parses only if the Moshi instance has an adapter for that
 * type.
 */
package no.cysato.data.model.dto.politiken

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class EpisodeDto(

    @Json(name = "audioFileLink")
    val audioFileLink: String,

    @Json(name = "channel")
    val channel: String,

    @Json(name = "channelSlug")
    val channelSlug: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "durationInSecond")
    val durationInSecond: Long,

    @Json(name = "fileSize")
    val fileSize: Long,

    @Json(name = "guid")
    val guid: String,

    @Json(name = "imageUrlSquareChannel")
    val imageUrlSquareChannel: String,

    @Json(name = "premium")
    val premium: Boolean,

    @Json(name = "publishDate")
    val publishDate: LocalDateTime,

    @Json(name = "sponsoredContent")
    val sponsoredContent: Boolean,

    @Json(name = "title")
    val title: String
)
