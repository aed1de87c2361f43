/*
 * Declares feed loading for a reference date, either as one suspend call bounded by offset and
 * limit or as an observable paged list.
 */
package no.cysato.core.repo.feed

import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import no.cysato.core.model.common.ObservableResult
import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.data.common.repo.InvalidationHandle
import org.threeten.bp.LocalDate

interface FeedRepository {
    suspend fun getFeedContent(
        referenceDate: LocalDate,
        offset: Int,
        limit: Int
    ): Result<List<Episode>>

    /**
     * Besides returning the paged result, it hands that result with an InvalidationHandle to
     * onResultReady, and prePublishPage maps a page of EpisodeInfo to a list.
     */
    fun getFeedContentPaged(
        referenceDate: LocalDate,
        scope: CoroutineScope,
        prePublishPage: (page: List<EpisodeInfo>) -> List<EpisodeInfo>,
        onResultReady: (InvalidationHandle, ObservableResult<PagedList<EpisodeInfo>>) -> Unit
    ): ObservableResult<PagedList<EpisodeInfo>>
}
