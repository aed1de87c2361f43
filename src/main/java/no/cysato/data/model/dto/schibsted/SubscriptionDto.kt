/*
 * Wraps SubscriptionDataDto under the required JSON key "data".
 */
package no.cysato.data.model.dto.schibsted

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionDto(
  @Json(name = "data") val data: SubscriptionDataDto
)
