/*
 * Wraps one mutation request, holding an optional create or patch part, each defaulting to null.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MutationRequestDto(
    @Json(name = "create")
    val createDto: MutationCreateDto? = null,
    @Json(name = "patch")
    val patchDto: MutationPatchDto? = null,
)
