/*
 * Moshi-mapped subscription check; the JSON key result becomes hasSubscription for productId.
 */
package no.cysato.data.model.dto.medielogin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionDataDto(

    @Json(name = "productId")
    val productId: String,

    @Json(name = "result")
    val hasSubscription: Boolean
)
