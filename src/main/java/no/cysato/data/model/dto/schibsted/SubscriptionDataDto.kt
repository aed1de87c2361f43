/*
 * Holds a product id and whether the user has it, with the JSON key "result" feeding
 * hasSubscription.
 */
package no.cysato.data.model.dto.schibsted

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionDataDto(
  @Json(name = "productId") val productId: String,
  @Json(name = "result") val hasSubscription: Boolean
)
