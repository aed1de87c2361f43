/*
 * Wraps the subscription details that arrive nested under the JSON key "data".
 */
package no.cysato.data.model.dto.medielogin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionDto(

    @Json(name = "data")
    val data: SubscriptionDataDto
)
