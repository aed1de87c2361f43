/*
 * Loads the feed from the Politiken API client, either as one suspend call or as a paged
 * observable result. Both paths call getFeedContent with no arguments and map the DTOs through the
 * Politiken mappers. The paged path serves the whole feed as its first page and returns empty
 * pages after that. Each paged call gets its own cache and invalidation handle, which go to
 * mapToObservableResult and then to onResultReady.
 */
package no.cysato.data.feed.politiken

import androidx.paging.PagedList

import java.util.Collections

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

import no.cysato.core.model.common.DataSourceError
import no.cysato.core.model.common.ObservableResult
import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.repo.feed.FeedRepository
import no.cysato.data.api.politiken.PolitikenApiClient
import no.cysato.data.common.repo.ApiRepository
import no.cysato.data.common.repo.InvalidationHandle
import no.cysato.data.model.mapping.politiken.Mappers

import org.threeten.bp.LocalDate

/**
 * Feed repository backed by the Politiken API
 */
class PolitikenFeedRepository @Inject constructor(
        internal val feedApiClient: PolitikenApiClient
) : FeedRepository, ApiRepository {

    /**
     * Fetches the whole feed in one request and maps each DTO to an Episode; offset and limit are
     * not passed to the client.
     */
    override suspend fun getFeedContent(
            referenceDate: LocalDate,
            offset: Int,
            limit: Int
    ): Result<List<Episode>> {
        return performApiCall(
                mapper = Mappers.episodeDtoToData.listMapper,
                call = { feedApiClient.getFeedContent() }
        )
    }

    override fun getFeedContentPaged(
            referenceDate: LocalDate,
            scope: CoroutineScope,
            prePublishPage: (List<EpisodeInfo>) -> List<EpisodeInfo>,
            onResultReady: (InvalidationHandle, ObservableResult<PagedList<EpisodeInfo>>) -> Unit
    ): ObservableResult<PagedList<EpisodeInfo>> {
        // A new map per call gives each paged result its own cache, and the synchronized wrapper
        // serializes access to it.
        val entryMap = Collections.synchronizedMap(mutableMapOf<Any, EpisodeInfo>())
        // The same handle goes into mapToObservableResult and out through onResultReady, so the
        // caller can invalidate the result it receives.
        val invalidationHandle = InvalidationHandle()

        return mapToObservableResult(
                scope = scope,
                cache = entryMap,
                invalidationHandle = invalidationHandle,
                prePublish = prePublishPage,
                call = { offset: Int, limit: Int, onSuccess: (List<EpisodeInfo>) -> Unit, onError: (DataSourceError) -> Unit ->
                    // NOTE: no pagination support at all
                    if (offset > 0) {
                        // Any later page is empty; offset 20, for example, yields an empty list,
                        // so paging stops after the first load.
                        onSuccess(listOf())
                    } else {
                        // Runs synchronously inside the load callback and returns the whole feed
                        // as the first page.
                        val feedResult = performApiCallBlocking(
                                mapper = Mappers.episodeDtoToEpisodeInfo.listMapper,
                                call = { feedApiClient.getFeedContent() })
                        // Passes the result to exactly one callback: the data on success, the
                        // DataSourceError on failure.
                        when (feedResult) {
                            is Result.Success -> onSuccess(feedResult.data)
                            is Result.Error -> onError(feedResult.error)
                        }
                    }
                }
        ).also { observableResult -> onResultReady(invalidationHandle, observableResult) }
    }
}
