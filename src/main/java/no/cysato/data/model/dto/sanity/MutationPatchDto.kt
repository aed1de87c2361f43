/*
 * Holds a patch mutation: the report id, sent under the key id, and its set payload.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MutationPatchDto(
    @Json(name = "id")
    val reportId: String,
    @Json(name = "set")
    val set: MutationPatchSetDto,
)
