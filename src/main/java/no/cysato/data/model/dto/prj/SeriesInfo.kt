/*
 * Channel id and title, mapped to the JSON keys channel_id and channel_title.
 */
package no.cysato.data.model.dto.prj

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesInfo(
    @Json(name = "channel_id") val id: String,
    @Json(name = "channel_title") val title: String
)
