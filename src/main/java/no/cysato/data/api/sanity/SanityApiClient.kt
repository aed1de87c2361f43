/*
 * Declares Retrofit suspend calls that all hit the same query endpoint. The query string built by
 * the caller alone decides what is fetched. The declared result type decides how the body is
 * parsed.
 */
package no.cysato.data.api.sanity

import no.cysato.data.model.dto.sanity.EpisodesResultDto
import no.cysato.data.model.dto.sanity.SeriesResultDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SanityApiClient {

    @GET(URL_PATH_QUERY)
    suspend fun getAllSeries(@Query("query") query: String): Response<SeriesResultDto>

    @GET(URL_PATH_QUERY)
    suspend fun getSeriesDetails(@Query("query") query: String): Response<SeriesResultDto>

    @GET(URL_PATH_QUERY)
    suspend fun getSeriesEpisodes(@Query("query") query: String): Response<EpisodesResultDto>

    @GET(URL_PATH_QUERY)
    suspend fun getFeedContent(@Query("query") query: String): Response<EpisodesResultDto>

    companion object {

        // All four calls share this relative path.
        private const val URL_PATH_QUERY = "data/query/production"
    }
}
