/*
 * Declares Retrofit GET calls for all series, the latest feed episodes, the episodes of one series
 * and subscriber info, each returning a raw Response of DTOs.
 */
package no.cysato.data.api.politiken

import no.cysato.data.model.dto.politiken.EpisodeDto
import no.cysato.data.model.dto.politiken.SeriesDto
import no.cysato.data.model.dto.politiken.UserInfoDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PolitikenApiClient {
    @GET(URL_PATH_QUERY)
    suspend fun getAllSeries(): Response<List<SeriesDto>>

    @GET("channels/channel_latest/episodes")
    suspend fun getFeedContent(): Response<List<EpisodeDto>>

    /**
     * serieId is nullable, but Retrofit rejects a null path value when the call is built.
     */
    @GET("channels/{serieId}/episodes")
    suspend fun getSeriesEpisodes(@Path("serieId") serieId: String?): Response<List<EpisodeDto>>

    @GET("subscriber")
    suspend fun getUserInfo(): Response<UserInfoDto>

    companion object {
        // Resolves against the base URL, so getAllSeries requests the channels/ collection.
        private const val URL_PATH_QUERY = "channels/"
    }
}
