/*
 * Fetches the episode feed from a Sanity API client, either as one page of Episode values or as an
 * observable paged list of EpisodeInfo. Both paths send the same GROQ query, built from a
 * reference date, offset and limit, and map the returned DTOs through Mappers. The paged path
 * creates a cache map and an InvalidationHandle per call and passes a per-page loader to
 * mapToObservableResult. It then gives the handle and result to onResultReady before returning.
 */
package no.cysato.data.feed.sanity

import androidx.paging.PagedList
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import no.cysato.core.model.common.ObservableResult
import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.repo.feed.FeedRepository
import no.cysato.data.api.sanity.SanityApiClient
import no.cysato.data.common.repo.ApiRepository
import no.cysato.data.common.repo.InvalidationHandle
import no.cysato.data.model.mapping.sanity.Mappers
import org.threeten.bp.LocalDate

class SanityFeedRepository @Inject constructor(
    private val feedApiClient: SanityApiClient
) : FeedRepository, ApiRepository {

    override suspend fun getFeedContent(referenceDate: LocalDate, offset: Int, limit: Int): Result<List<Episode>> {
        // A null result field from the response is mapped as an empty list, so an empty feed is a
        // success, not an error.
        return performApiCall(mapper = { Mappers.episodeDtoToData.listMapper.invoke(it.result ?: emptyList()) }) {
            feedApiClient.getFeedContent(buildFeedQuery(referenceDate, offset, limit))
        }
    }

    override fun getFeedContentPaged(
        referenceDate: LocalDate,
        scope: CoroutineScope,
        prePublishPage: (List<EpisodeInfo>) -> List<EpisodeInfo>,
        onResultReady: (InvalidationHandle, ObservableResult<PagedList<EpisodeInfo>>) -> Unit
    ): ObservableResult<PagedList<EpisodeInfo>> {
        // Linked map keeps insertion order; the synchronized wrapper serializes access if pages
        // load on different threads.
        val cachedResults = Collections.synchronizedMap(linkedMapOf<Any, EpisodeInfo>())
        val invalidationHandle = InvalidationHandle()

        // Each page load gets its own offset and limit, and reports back through onReady or
        // onError instead of returning a value, which is why the blocking API call is used here.
        val result = mapToObservableResult(scope, cachedResults, invalidationHandle, prePublish = prePublishPage) { offset, limit, onReady, onError ->
            val apiResult = performApiCallBlocking(mapper = { Mappers.episodeDtoToEpisodeInfo.listMapper.invoke(it.result ?: emptyList()) }) {
                feedApiClient.getFeedContent(buildFeedQuery(referenceDate, offset, limit))
            }

            // A result that is neither Success nor Error triggers neither callback.
            if (apiResult is Result.Success) {
                onReady(apiResult.data)
            } else if (apiResult is Result.Error) {
                onError(apiResult.error)
            }
        }

        // The caller receives the InvalidationHandle together with the result, before this method
        // returns.
        onResultReady(invalidationHandle, result)
        return result
    }

    /**
     * The trailing slice uses GROQ's exclusive range, so offset 20 and limit 10 select items 20 to
     * 29. An episode with no unpublish date stays listed until five years after referenceDate.
     */
    private companion object {
        // GROQ query for published, non-draft episodes with playable media, sliced to the requested page
        fun buildFeedQuery(referenceDate: LocalDate, offset: Int, limit: Int): String =
            "*[_type==\"episode\"" +
                    " && !(_id in path(\"drafts.**\"))" +
                    " && (defined(s3Location) || defined(media[0].aFile.asset))" +
                    " && schedule.publish < \$now" +
                    " && \$now < coalesce(schedule.unpublish,\"${referenceDate.plusYears(5)}\")" +
                    "] | order(schedule.publish desc) {" +
                    "\"episode_id\":_id," +
                    " \"series_title\":series->title," +
                    " \"series_id\":series->_id," +
                    " access," +
                    " title," +
                    " description," +
                    " duration," +
                    " \"publish_date\" : schedule.publish, " +
                    " \"image_url\":image.asset->url," +
                    " s3Location," +
                    " \"actual_duration\":actualDuration," +
                    " \"stream_url\":media[0].aFile.asset->url}" +
                    "[${offset}...${offset + limit}]"
    }

}
