/*
 * Holds a user's full name, id and classification, each a required string under its own JSON key.
 */
package no.cysato.data.model.dto.politiken

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoDto(
	@Json(name = "fullName")
	val fullName: String,
	@Json(name = "id")
	val id: String,
	@Json(name = "userClassification")
	val userClassification: String,
)
