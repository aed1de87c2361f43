/*
 * Holds user profile fields and maps snake_case JSON keys, such as family_name and
 * preferred_username, to camelCase properties. Every field is a non-null String.
 */
package no.cysato.data.model.dto.schibsted

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoDto(
  @Json(name = "family_name") val familyName: String,
  @Json(name = "gender") val gender: String,
  @Json(name = "given_name") val givenName: String,
  @Json(name = "name") val name: String,
  @Json(name = "picture") val picture: String,
  @Json(name = "preferred_username") val preferredUsername: String
)
