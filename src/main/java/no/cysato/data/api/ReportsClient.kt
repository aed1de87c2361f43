/*
 * Posts a report mutation to the data/mutate/production endpoint, with query flags that choose
 * whether ids and documents are returned and that set the visibility.
 */
package no.cysato.data.api

import no.cysato.data.model.dto.sanity.ReportRequestDto
import no.cysato.data.model.dto.sanity.ReportResultDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ReportsClient {
    @POST("data/mutate/production")
    suspend fun sendReport(
        @Body body: ReportRequestDto,
        @Query("returnIds") returnIds: Boolean,
        @Query("returnDocuments") returnDocuments: Boolean,
        @Query("visibility") visibility: String
    ): Response<ReportResultDto>
}
