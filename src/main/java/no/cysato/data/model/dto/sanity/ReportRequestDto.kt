/*
 * Wraps the mutations of one request under the "mutations" key; defaults to a new empty mutable
 * list.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportRequestDto(
    @Json(name = "mutations") val mutations: MutableList<MutationRequestDto> = mutableListOf()
)
