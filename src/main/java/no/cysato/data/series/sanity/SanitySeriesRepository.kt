/*
 * Fetches series and episode data from a Sanity content API by building GROQ query strings and
 * passing them to SanityApiClient, then turns each DTO response into core models through Mappers.
 * One-shot methods hand a client call and a mapper to performApiCall. Paged methods give
 * mapToObservableResult a callback that takes an offset and a limit, and each page is answered
 * with a blocking API call. Every episode filter here uses the same visibility rule: the episode
 * must not be a draft, its publish time must have passed, and its unpublish time must still be
 * ahead, or five years past the reference date when that time is unset.
 */
package no.cysato.data.series.sanity

import androidx.paging.PagedList
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import no.cysato.core.model.common.ObservableResult
import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.series.Series
import no.cysato.core.repo.series.SeriesRepository
import no.cysato.data.api.sanity.SanityApiClient
import no.cysato.data.common.repo.ApiRepository
import no.cysato.data.common.repo.InvalidationHandle
import no.cysato.data.common.repo.exception.ContentUnavailableException
import no.cysato.data.model.mapping.sanity.Mappers
import org.threeten.bp.LocalDate

class SanitySeriesRepository @Inject constructor(
    private val apiClient: SanityApiClient
) : SeriesRepository, ApiRepository {

    /**
     * Only the first match for the id is used. A null or empty result becomes
     * ContentUnavailableException inside the mapper rather than an empty Series.
     */
    override suspend fun getSeriesDetails(seriesId: String, referenceDate: LocalDate): Result<Series> =
        performApiCall(
            mapper = { dto ->
                val result = dto.result
                if (result == null || result.isEmpty()) {
                    throw ContentUnavailableException()
                }
                Mappers.seriesDtoToData(result.first())
            },
            call = {
                val query = buildSeriesDetailsQuery(seriesId, referenceDate)
                apiClient.getSeriesDetails(query = query)
            }
        )

    /**
     * The reference date comes from LocalDate.now() at call time, not from the caller. The query
     * returns at most the first 500 episodes, newest first, and a null result maps to an empty
     * list.
     */
    override suspend fun getSeriesEpisodes(seriesId: String): Result<List<EpisodeInfo>> =
        performApiCall(
            mapper = {
                Mappers.episodeDtoToEpisodeInfo.listMapper(it.result ?: emptyList())
            },
            call = {
                val referenceDate = LocalDate.now()
                val query = buildSeriesEpisodesQuery(seriesId, referenceDate)
                apiClient.getSeriesEpisodes(query = query)
            }
        )

    /**
     * Each page request for an offset and a limit becomes a GROQ slice of that window. The slice
     * uses the same filters and order as getSeriesEpisodes, but with the caller's reference date.
     */
    override fun getSeriesEpisodesPaged(
        seriesId: String,
        referenceDate: LocalDate,
        scope: CoroutineScope,
        prePublishPage: (List<EpisodeInfo>) -> List<EpisodeInfo>,
        onResultReady: (InvalidationHandle, ObservableResult<PagedList<EpisodeInfo>>) -> Unit
    ): ObservableResult<PagedList<EpisodeInfo>> {
        // Each call creates a fresh cache for its own paged result, so two paged lists never share
        // cached items. Collections.synchronizedMap locks each single get or put on this map.
        val objectMap = Collections.synchronizedMap(mutableMapOf<Any, EpisodeInfo>())
        val invalidationHandle = InvalidationHandle()
        val result = mapToObservableResult(
            scope = scope,
            cache = objectMap,
            invalidationHandle = invalidationHandle,
            prePublish = prePublishPage,
            call = { offset, limit, onReady, onError ->
                val apiResult = performApiCallBlocking(
                    mapper = { Mappers.episodeDtoToEpisodeInfo.listMapper(it.result ?: emptyList()) },
                    call = {
                        apiClient.getSeriesEpisodes(
                            query = buildSeriesEpisodesQueryPaged(seriesId, referenceDate, offset, limit)
                        )
                    }
                )
                when (apiResult) {
                    is Result.Success -> onReady(apiResult.data)
                    is Result.Error -> onError(apiResult.error)
                }
            }
        )
        // The caller receives the invalidation handle together with the result before this method
        // returns. This callback is the only place the handle is passed out.
        onResultReady(invalidationHandle, result)
        return result
    }

    /**
     * This is a single slice from offset 0 with limit 500, so [0...500] yields at most 500 series
     * sorted by title.
     */
    override suspend fun getAllSeries(referenceDate: LocalDate): Result<List<Series>> =
        performApiCall(
            mapper = {
                Mappers.seriesDtoToData.listMapper(it.result ?: emptyList())
            },
            call = {
                apiClient.getAllSeries(query = buildAllSeriesQuery(referenceDate, 0, 500))
            }
        )

    /**
     * Paging works as in getSeriesEpisodesPaged, but each page holds series sorted by title.
     */
    override fun getAllSeriesPaged(
        referenceDate: LocalDate,
        scope: CoroutineScope,
        prePublishPage: (List<Series>) -> List<Series>,
        onResultReady: (InvalidationHandle, ObservableResult<PagedList<Series>>) -> Unit
    ): ObservableResult<PagedList<Series>> {
        // Each call gets its own cache, locked per operation, just like the episode variant.
        val objectMap = Collections.synchronizedMap(mutableMapOf<Any, Series>())
        val invalidationHandle = InvalidationHandle()
        val result = mapToObservableResult(
            scope = scope,
            cache = objectMap,
            invalidationHandle = invalidationHandle,
            prePublish = prePublishPage,
            call = { offset, limit, onReady, onError ->
                val apiResult = performApiCallBlocking(
                    call = {
                        apiClient.getAllSeries(
                            query = buildAllSeriesQuery(referenceDate, offset, limit)
                        )
                    },
                    mapper = { Mappers.seriesDtoToData.listMapper(it.result ?: emptyList()) }
                )
                when (apiResult) {
                    is Result.Success -> onReady(apiResult.data)
                    is Result.Error -> onError(apiResult.error)
                }
            }
        )
        onResultReady(invalidationHandle, result)
        return result
    }

    /**
     * The query builders are pure string functions with no shared state.
     */
    companion object {

        // Escapes a value for use inside a double-quoted GROQ string literal.
        private fun escapeQueryValue(value: String) =
            value.replace("\\", "\\\\").replace("\"", "\\\"")

        /**
         * In these raw strings, ${"$"}now emits the literal GROQ parameter $now, because a raw
         * string cannot escape a dollar sign. The counted and latest episodes must have playable
         * media, either s3Location or a media file asset, and be currently published. last_episode
         * is the newest of them by publish time.
         */
        private fun buildSeriesDetailsQuery(seriesId: String, referenceDate: LocalDate) =
            """*[_type =="series" && _id == "${escapeQueryValue(seriesId)}"] {"series_id":_id, title, subtitle, copyright, description, "cover_image_url":coverArt.asset->url, "episodes_count":count(*[_type == "episode" && !(_id in path("drafts.**")) && (defined(s3Location) || defined(media[0].aFile.asset)) && references(^._id) && schedule.publish < ${"$"}now && ${"$"}now < coalesce(schedule.unpublish,"${referenceDate.plusYears(5)}")]), "last_episode":*[_type == "episode" && !(_id in path("drafts.**")) && references(^._id) && (defined(s3Location) || defined(media[0].aFile.asset)) && schedule.publish < ${"$"}now && ${"$"}now < coalesce(schedule.unpublish,"${referenceDate.plusYears(5)}")]|order(schedule.publish desc)[0] {title, "created_at":schedule.publish}}"""

        /**
         * Only seriesId goes through escapeQueryValue. The reference date is inserted through
         * LocalDate.toString, which gives ISO year-month-day text with no quotes in it.
         */
        private fun buildSeriesEpisodesQuery(seriesId: String, referenceDate: LocalDate) =
            """*[_type=="episode" && !(_id in path("drafts.**")) && references("${escapeQueryValue(seriesId)}") && (defined(s3Location) || defined(media[0].aFile.asset))&& schedule.publish < ${"$"}now && ${"$"}now < coalesce(schedule.unpublish,"${referenceDate.plusYears(5)}")]|order(schedule.publish desc) {"episode_id":_id, "series_title":series->title, "series_id":series->_id, access, title, description, duration, "publish_date" : schedule.publish,  "image_url":image.asset->url, s3Location, "actual_duration":actualDuration, "stream_url":media[0].aFile.asset->url} [0...500]"""

        /**
         * GROQ's three-dot range excludes its upper end. For offset 20 and limit 10 the slice is
         * [20...30], which returns items 20 through 29.
         */
        private fun buildSeriesEpisodesQueryPaged(seriesId: String, referenceDate: LocalDate, offset: Int, limit: Int) =
            """*[_type=="episode" && !(_id in path("drafts.**")) && references("${escapeQueryValue(seriesId)}") && (defined(s3Location) || defined(media[0].aFile.asset))&& schedule.publish < ${"$"}now && ${"$"}now < coalesce(schedule.unpublish,"${referenceDate.plusYears(5)}")]|order(schedule.publish desc) {"episode_id":_id, "series_title":series->title, "series_id":series->_id, access, title, description, duration, "publish_date" : schedule.publish,  "image_url":image.asset->url, s3Location, "actual_duration":actualDuration, "stream_url":media[0].aFile.asset->url} [$offset...${offset + limit}]"""

        /**
         * Unlike buildSeriesDetailsQuery, the nested episode filters here do not require
         * s3Location or a media asset. So episodes_count and last_episode can include episodes
         * without media.
         */
        private fun buildAllSeriesQuery(referenceDate: LocalDate, offset: Int, limit: Int) =
            """*[_type == "series" && !(_id in path("drafts.**")) ] | order(title) {"series_id":_id, title, subtitle, copyright, description, "cover_image_url":coverArt.asset->url, "episodes_count":count(*[_type == "episode" && !(_id in path("drafts.**")) && references(^._id) && schedule.publish < ${"$"}now && ${"$"}now < coalesce(schedule.unpublish,"${referenceDate.plusYears(5)}")]), "last_episode":*[_type == "episode" && !(_id in path("drafts.**")) && references(^._id) && schedule.publish < ${"$"}now && ${"$"}now < coalesce(schedule.unpublish,"${referenceDate.plusYears(5)}")]|order(schedule.publish desc)[0] {title, "created_at":schedule.publish}}[$offset...${offset + limit}]"""

    }
}
