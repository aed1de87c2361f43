/*
 * Access tiers written in JSON as open, registered, subscriber and unknown.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.Json

enum class AccessLevelDto {
    @Json(name = "open")
    OPEN,

    @Json(name = "registered")
    REGISTERED,

    @Json(name = "subscriber")
    SUBSCRIBER,

    @Json(name = "unknown")
    UNKNOWN
}
