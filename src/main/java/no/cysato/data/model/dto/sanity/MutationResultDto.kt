/*
 * Holds one mutation result: the document, its id and the operation name, all non-null.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MutationResultDto(
    @Json(name = "document") val mutationDocumentDto: MutationDocumentDto,
    @Json(name = "id") val id: String,
    @Json(name = "operation") val operation: String
)
