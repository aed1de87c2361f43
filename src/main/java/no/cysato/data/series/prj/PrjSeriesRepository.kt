package no.cysato.data.series.prj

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
import no.cysato.data.api.prj.PrjApiClient
import no.cysato.data.common.repo.ApiRepository
import no.cysato.data.common.repo.InvalidationHandle
import no.cysato.data.model.mapping.prj.Mappers

import org.threeten.bp.LocalDate

/**
 * Repository that implements SeriesRepository on top of PrjApiClient; the fetching methods pass a
 * Mappers list mapper to performApiCall or performApiCallBlocking, which turns the DTO response
 * into domain models wrapped in a Result.
 */
class PrjSeriesRepository @Inject constructor(
    private val apiClient: PrjApiClient
) : SeriesRepository, ApiRepository {
    /**
     * Fetches the whole series list and takes the first entry whose seriesId matches; no match
     * gives Result.Error(DataSourceError()), and an API error is passed on with its original
     * error. Unlike getAllSeries, this list is not filtered, so a hidden series can still be found
     * by id.
     */
    override suspend fun getSeriesDetails(seriesId: String, referenceDate: LocalDate): Result<Series> =
        when (val result = getAllSeriesShowChannel(referenceDate)) {
            is Result.Success -> result.data.firstOrNull { it.seriesId == seriesId }
                ?.let { Result.Success(it) } ?: Result.Error(DataSourceError())
            is Result.Error -> Result.Error(result.error)
        }

    /**
     * referenceDate is not used; the API returns every series and all of them are mapped.
     */
    private suspend fun getAllSeriesShowChannel(referenceDate: LocalDate) =
        performApiCall(
            mapper = Mappers.seriesDtoToData.listMapper::invoke,
            call = apiClient::getAllSeries
        )

    /**
     * Returns the full episode list of the series from a single API call, mapped to EpisodeInfo.
     */
    override suspend fun getSeriesEpisodes(
        seriesId: String
    ): Result<List<EpisodeInfo>> = performApiCall(
        mapper = Mappers.episodeDtoToEpisodeInfo.listMapper::invoke,
        call = { apiClient.getSeriesEpisodes(seriesId) }
    )

    override fun getSeriesEpisodesPaged(
        seriesId: String,
        referenceDate: LocalDate,
        scope: CoroutineScope,
        prePublishPage: (List<EpisodeInfo>) -> List<EpisodeInfo>,
        onResultReady: (
            InvalidationHandle,
            ObservableResult<PagedList<EpisodeInfo>>
        ) -> Unit
    ): ObservableResult<PagedList<EpisodeInfo>> {
        // Holds the loaded items and is shared with mapToObservableResult; the synchronized
        // wrapper serializes access to it from different threads.
        val data = Collections.synchronizedMap(mutableMapOf<Any, EpisodeInfo>())
        // Given to onResultReady so the caller can invalidate the returned result later.
        val invalidationHandle = InvalidationHandle()
        val getData = mapToObservableResult(
            scope,
            data,
            invalidationHandle,
            prePublish = prePublishPage
        ) { page, _, onSuccess, onError ->
            // This is a single call pager (see onSuccess in block), no support for next page
            if (page > 0) {
                // Any page after the first is empty, so page 1 returns emptyList() and the list
                // ends after the single response.
                onSuccess(emptyList())
            } else {
                // Page 0 loads the entire episode list in one blocking call.
                val result = performApiCallBlocking(
                    mapper = Mappers.episodeDtoToEpisodeInfo.listMapper::invoke,
                    call = { apiClient.getSeriesEpisodes(seriesId) }
                )
                when (result) {
                    is Result.Success -> onSuccess(result.data)
                    is Result.Error -> onError(result.error)
                }
            }
        }
        // Runs before the return, so the callback gets the handle and result before the caller
        // receives getData.
        onResultReady(invalidationHandle, getData)
        return getData
    }

    /**
     * Hidden series are dropped before mapping; for example, three DTOs with one hidden give a
     * two-element list.
     */
    override suspend fun getAllSeries(referenceDate: LocalDate): Result<List<Series>> =
        performApiCall(
            // Filter out hidden series
            mapper = { seriesDto ->
                Mappers.seriesDtoToData.listMapper.invoke(seriesDto.filter { !it.isHidden })
            },
            call = apiClient::getAllSeries
        )

    override fun getAllSeriesPaged(
        referenceDate: LocalDate,
        scope: CoroutineScope,
        prePublishPage: (List<Series>) -> List<Series>,
        onResultReady: (
            InvalidationHandle,
            ObservableResult<PagedList<Series>>
        ) -> Unit
    ): ObservableResult<PagedList<Series>> {
        // Paged series loading is not offered here; callers must use getAllSeries instead.
        throw UnsupportedOperationException("This repository does not support paged series request")
    }
}
