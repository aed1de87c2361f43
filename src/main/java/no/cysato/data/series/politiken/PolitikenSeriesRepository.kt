/*
 * Serves series and episode data from the Politiken API through the SeriesRepository contract.
 * Each call is wrapped in performApiCall or performApiCallBlocking with a Mappers list mapper,
 * which turns DTO lists into Result values. Series lookups always fetch the full series list and
 * filter it in memory. Paged episodes arrive whole on the first page, while paged series are
 * refused. referenceDate is accepted but ignored by every method that takes it.
 */
package no.cysato.data.series.politiken

import androidx.paging.PagedList
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import no.cysato.core.model.common.DataSourceError
import no.cysato.core.model.common.ObservableResult
import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.series.Series
import no.cysato.core.repo.series.SeriesRepository
import no.cysato.data.api.politiken.PolitikenApiClient
import no.cysato.data.common.repo.ApiRepository
import no.cysato.data.common.repo.InvalidationHandle
import no.cysato.data.model.mapping.politiken.Mappers
import org.threeten.bp.LocalDate

internal class PolitikenSeriesRepository @Inject constructor(
    private val apiClient: PolitikenApiClient
) : SeriesRepository, ApiRepository {

    /**
     * Searches all series, including those with showChannel unset, so a series left out by
     * getAllSeries can still be opened by id. An unknown id becomes Result.Error with a new
     * DataSourceError, and an API failure passes its own error through.
     */
    override suspend fun getSeriesDetails(seriesId: String, referenceDate: LocalDate): Result<Series> = when (val seriesResult = getAllSeriesShowChannel(referenceDate)) {
        is Result.Success -> seriesResult.data.find { it.seriesId == seriesId }?.let { Result.Success(it) } ?: Result.Error(DataSourceError())
        is Result.Error -> Result.Error(seriesResult.error)
    }

    /**
     * Maps all series without filtering on showChannel; referenceDate is not used
     */
    private suspend fun getAllSeriesShowChannel(referenceDate: LocalDate) = performApiCall(
        mapper = Mappers.seriesDtoToData.listMapper
    ) {
        apiClient.getAllSeries()
    }

    override suspend fun getSeriesEpisodes(seriesId: String) = performApiCall(
        mapper = Mappers.episodeDtoToEpisodeInfo.listMapper
    ) {
        apiClient.getSeriesEpisodes(seriesId)
    }

    override fun getSeriesEpisodesPaged(
        seriesId: String,
        referenceDate: LocalDate,
        scope: CoroutineScope,
        prePublishPage: (List<EpisodeInfo>) -> List<EpisodeInfo>,
        onResultReady: (InvalidationHandle, ObservableResult<PagedList<EpisodeInfo>>) -> Unit
    ): ObservableResult<PagedList<EpisodeInfo>> {
        // A new map is created on each call, so every paged result gets its own. synchronizedMap
        // guards it against concurrent access.
        val debugMap = Collections.synchronizedMap(mutableMapOf<Any, EpisodeInfo>())

        // The same handle goes to mapToObservableResult and to onResultReady, which ties the
        // caller's handle to this particular paged list.
        val invalidationHandle = InvalidationHandle()

        val episodesResult = mapToObservableResult(
            scope,
            debugMap,
            invalidationHandle,
            prePublish = prePublishPage,
            call = { page, pageSize, onSuccess, onError ->
                if (page > 0) {
                    // don't expect pagination, all items are returned in first page
                    onSuccess(emptyList())
                } else {
                    // Page 0 fetches the entire episode list in one blocking call. For example, a
                    // series with 40 episodes delivers all 40 here, and pages 1 and later get an
                    // empty list.
                    when (val apiResult = performApiCallBlocking(mapper = Mappers.episodeDtoToEpisodeInfo.listMapper) { apiClient.getSeriesEpisodes(seriesId) }) {
                        is Result.Success -> {
                            onSuccess(apiResult.data)
                        }
                        is Result.Error -> {
                            onError(apiResult.error)
                        }
                    }
                }
            }
        )
        // This runs before the return, so the caller receives the handle and the result within
        // this call.
        onResultReady(invalidationHandle, episodesResult)
        return episodesResult
    }

    /**
     * referenceDate is ignored; only series with showChannel set are returned
     */
    override suspend fun getAllSeries(referenceDate: LocalDate): Result<List<Series>> = performApiCall(
        mapper = { Mappers.seriesDtoToData.listMapper.invoke(it.filter { series -> series.showChannel }) }
    ) {
        // The mapper drops every DTO whose showChannel is false before mapping, unlike the
        // unfiltered lookup that getSeriesDetails uses.
        apiClient.getAllSeries()
    }

    override fun getAllSeriesPaged(
        referenceDate: LocalDate,
        scope: CoroutineScope,
        prePublishPage: (List<Series>) -> List<Series>,
        onResultReady: (InvalidationHandle, ObservableResult<PagedList<Series>>) -> Unit
    ): ObservableResult<PagedList<Series>> {
        // Every call throws, so callers must use getAllSeries instead.
        throw UnsupportedOperationException("This repository does not support paged series request")
    }
}
