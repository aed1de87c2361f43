/*
 * Holds the episode object's three required fields, read from the keys "_ref", "_type" and
 * "_weak".
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MutationEpisodeDto(
  @Json(name = "_ref")
  val ref: String,
  @Json(name = "_type")
  val type: String,
  @Json(name = "_weak")
  val weak: Boolean
)
