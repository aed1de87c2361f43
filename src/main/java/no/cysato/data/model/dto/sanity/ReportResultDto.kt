/*
 * Holds the response to a mutation request: the list of mutation results and the transaction id,
 * both non-null.
 */
package no.cysato.data.model.dto.sanity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportResultDto(
    @Json(name = "results") val mutationResultDtos: List<MutationResultDto>,
    @Json(name = "transactionId") val transactionId: String
)
