/*
 * Holds one document read from JSON, mapping the underscore-prefixed keys and "episode" to Kotlin
 * property names; all ten fields are required and non-null, with the episode nested as a
 * MutationEpisodeDto.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MutationDocumentDto(
  @Json(name = "_createdAt")
  val createdAt: String,
  @Json(name = "_id")
  val id: String,
  @Json(name = "_rev")
  val rev: String,
  @Json(name = "_type")
  val type: String,
  @Json(name = "_updatedAt")
  val updatedAt: String,
  @Json(name = "episode")
  val mutationEpisodeDto: MutationEpisodeDto,
  @Json(name = "position")
  val position: String,
  @Json(name = "source")
  val source: String,
  @Json(name = "timestamp")
  val timestamp: String,
  @Json(name = "uniqueId")
  val uniqueId: String
)
