/*
 * Declares Retrofit suspend endpoints that list channels as series, list one channel's episodes
 * and page the episode feed. Each returns the raw Response, so callers check success themselves.
 */
package no.cysato.data.api.prj

import no.cysato.data.model.dto.prj.EpisodeDto
import no.cysato.data.model.dto.prj.SeriesDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PrjApiClient {

    @GET("channels")
    suspend fun getAllSeries(): Response<List<SeriesDto>>

    @GET("channels/{serieId}/episodes")
    suspend fun getSeriesEpisodes(@Path("serieId") serieId: String): Response<List<EpisodeDto>>

    /**
     * Offset and limit go out as query parameters, and the caller does the paging arithmetic.
     */
    @GET("episodes")
    suspend fun getFeedContent(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<List<EpisodeDto>>
}
