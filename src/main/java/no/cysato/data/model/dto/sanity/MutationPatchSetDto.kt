/*
 * Carries the single position value that a patch sets, as a Long.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MutationPatchSetDto(
    @Json(name = "position")
    val position: Long,
)
