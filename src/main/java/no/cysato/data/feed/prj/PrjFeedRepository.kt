/*
 * Serves feed episodes from the API client, either as one page or as a paged list. The one-shot
 * path maps episode DTOs to Episode through a suspending call. The paged path maps them to
 * EpisodeInfo and passes a blocking page loader, a per-list cache and an invalidation handle to an
 * inherited helper. The caller receives the handle through a callback before the paged result is
 * returned.
 */
package no.cysato.data.feed.prj

import androidx.paging.PagedList
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import no.cysato.core.model.common.ObservableResult
import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.repo.feed.FeedRepository
import no.cysato.data.api.prj.PrjApiClient
import no.cysato.data.common.repo.ApiRepository
import no.cysato.data.common.repo.InvalidationHandle
import no.cysato.data.model.mapping.prj.Mappers
import org.threeten.bp.LocalDate

class PrjFeedRepository @Inject constructor(
    internal val feedApiClient: PrjApiClient
) : FeedRepository, ApiRepository {


    override suspend fun getFeedContent(
        referenceDate: LocalDate,
        offset: Int,
        limit: Int
    ): Result<List<Episode>> = performApiCall(
        mapper = Mappers.episodeDtoToData.listMapper,
        call = {
            feedApiClient.getFeedContent(offset = offset, limit = limit)
        }
    )

    override fun getFeedContentPaged(
        referenceDate: LocalDate,
        scope: CoroutineScope,
        prePublishPage: (List<EpisodeInfo>) -> List<EpisodeInfo>,
        onResultReady: (
            InvalidationHandle,
            ObservableResult<PagedList<EpisodeInfo>>
        ) -> Unit
    ): ObservableResult<PagedList<EpisodeInfo>> {
        // A new cache and handle are made on each call, so separate paged lists share nothing. The
        // map is synchronized so concurrent page loads can use it together.
        val cache = Collections.synchronizedMap(mutableMapOf<Any, EpisodeInfo>())
        val invalidationHandle = InvalidationHandle()

        // The loader turns each requested offset and page size into one blocking API call. It then
        // reports either the mapped list or the error through the callbacks it is given.
        val result = mapToObservableResult(
            scope = scope,
            cache = cache,
            invalidationHandle = invalidationHandle,
            prePublish = prePublishPage,
            call = { offset, pageSize, onSuccess, onError ->
                val result =
                    performApiCallBlocking(
                        mapper = Mappers.episodeDtoToEpisodeInfo.listMapper,
                        call = {
                            feedApiClient.getFeedContent(offset = offset, limit = pageSize)
                        }
                    )

                when (result) {
                    is Result.Success -> onSuccess(result.data)
                    is Result.Error -> onError(result.error)
                }
            }
        )

        // The handle goes to the caller before returning, so the caller can invalidate the list it
        // receives.
        onResultReady(invalidationHandle, result)

        return result
    }

}
