/*
 * Exposes the feed as a paged list or as a full list, both measured from a date fixed when the
 * interactor is created. For paging, a LocalEpisodePagingBinder is built over the flows of all
 * downloads and all playback history. It supplies the callbacks the feed repository runs before
 * publishing a page and when results are ready.
 */
package no.cysato.core.interactor.feed

import androidx.paging.PagedList

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

import no.cysato.core.interactor.common.LocalEpisodePagingBinder
import no.cysato.core.model.common.ObservableResult
import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.repo.download.DownloadsRepository
import no.cysato.core.repo.feed.FeedRepository
import no.cysato.core.repo.playback.PlaybackRepository

import org.threeten.bp.LocalDate

class FeedInteractor @Inject constructor(
        private val feedRepository: FeedRepository,
        private val downloadsRepository: DownloadsRepository,
        private val playbackRepository: PlaybackRepository
) {
    /**
     * Captured once at construction, so every request from this instance uses the same date even
     * after the day changes.
     */
    private val referenceDate = LocalDate.now()

    fun getFeedContentPaged(scope: CoroutineScope): ObservableResult<PagedList<EpisodeInfo>> {
        // A new binder is created on each call and tied to the caller's scope.
        val pagingHandler = LocalEpisodePagingBinder(
                scope,
                downloadsRepository.getAllEpisodeDownloads(),
                playbackRepository.getEpisodesPlaybackHistory()
        )

        return feedRepository.getFeedContentPaged(
                referenceDate = referenceDate,
                scope = scope,
                prePublishPage = pagingHandler.onPrePublishResult,
                onResultReady = pagingHandler.onResultReady
        )
    }

    /**
     * Requests the range 0 to Int.MAX_VALUE in one call, with no binder attached. The result is
     * plain episodes without download or playback state.
     */
    suspend fun getFeedContent(): Result<List<Episode>> =
            feedRepository.getFeedContent(referenceDate, 0, Int.MAX_VALUE)
}
