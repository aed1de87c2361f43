/*
 * Merges local download records and playback history into each page of episodes before the page is
 * published, then reloads pages when either source changes. onPrePublishResult blocks the calling
 * thread, takes one snapshot of each flow and copies matching values onto every episode, resetting
 * episodes that have no local record. onResultReady then starts collectors in the given scope that
 * skip each flow's first emission and call invalidate on every later one, so the next load repeats
 * the merge.
 */
package no.cysato.core.interactor.common

import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take
import no.cysato.core.model.common.ObservableResult
import no.cysato.core.model.download.DownloadFailureReason
import no.cysato.core.model.download.DownloadStatus
import no.cysato.core.model.episode.EpisodeDownload
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.episode.EpisodePlaybackHistory
import no.cysato.data.common.repo.InvalidationHandle

internal class LocalEpisodePagingBinder(
    private val scope: CoroutineScope,
    private val downloads: Flow<Collection<EpisodeDownload>>,
    private val playbackHistory: Flow<List<EpisodePlaybackHistory>>
) {

    // Merges the current local download state and playback history into a loaded page.
    @OptIn(ExperimentalCoroutinesApi::class)
    val onPrePublishResult: (List<EpisodeInfo>) -> List<EpisodeInfo> = { result ->
        runBlocking {
            // take(1) on both sources makes the combined flow emit a single list, which single()
            // returns from runBlocking; if a source never emits, the call keeps waiting.
            this@LocalEpisodePagingBinder.downloads
                .take(1)
                .mapLatest { downloadList -> downloadList.associateBy { download -> download.episodeId } }
                .map { downloadMap ->
                    result.map { episodeInfo ->
                        val download = downloadMap[episodeInfo.episode.episodeId]
                        // For example, an episode whose id has a download record takes its status,
                        // failure reason and path, while one without a record but with a stale
                        // path is reset to NONE, NONE and null; otherwise the same instance is
                        // kept.
                        when {
                            download != null -> {
                                episodeInfo.copy(
                                    downloadStatus = download.downloadStatus,
                                    downloadFailureReason = download.downloadFailureReason,
                                    filePath = download.path
                                )
                            }

                            !episodeInfo.isDefaultDownloadStatus() -> episodeInfo.copy(
                                downloadStatus = DownloadStatus.NONE,
                                downloadFailureReason = DownloadFailureReason.NONE,
                                filePath = null
                            )

                            else -> episodeInfo
                        }
                    }
                }
                .combine(takeHistory()) { list, historyMap ->
                    list.map { episodeInfo ->
                        val history = historyMap[episodeInfo.episode.episodeId]
                        when {
                            history != null -> {
                                episodeInfo.copy(
                                    lastPlaybackPosition = history.lastPosition,
                                    finished = history.finished
                                )
                            }

                            // Only the position is reset, and finished keeps its previous value.
                            !episodeInfo.isDefaultPlaybackHistory() -> episodeInfo.copy(
                                lastPlaybackPosition = 0L
                            )

                            else -> episodeInfo
                        }
                    }
                }.single()
        }
    }

    // Invalidates the paged data whenever downloads or playback history change later on.
    val onResultReady: (InvalidationHandle, ObservableResult<PagedList<EpisodeInfo>>) -> Unit =
        { invalidationHandle, _ ->
            scope.launch {
                // Each call launches its own pair of collectors, and drop(1) skips each flow's
                // first emission, which is expected to match the snapshot just merged.
                launch { downloads.drop(1).collect { invalidationHandle.invalidate() } }
                launch {
                    playbackHistory.drop(1).collect {
                        invalidationHandle.invalidate()
                    }
                }
            }
        }

    /**
     * associateBy keeps the last entry when two histories share an episodeId, and the same holds
     * for downloads above.
     */
    private fun takeHistory(): Flow<Map<String, EpisodePlaybackHistory>> {
        return playbackHistory.take(1)
            .mapLatest { historyList -> historyList.associateBy { history -> history.episodeId } }
    }

    /**
     * True only when all three download fields are still at their defaults, so an unmatched
     * episode is copied only if it needs resetting.
     */
    private fun EpisodeInfo.isDefaultDownloadStatus(): Boolean {
        return downloadStatus == DownloadStatus.NONE &&
                downloadFailureReason == DownloadFailureReason.NONE &&
                filePath == null
    }

    private fun EpisodeInfo.isDefaultPlaybackHistory(): Boolean {
        return lastPlaybackPosition == 0L
    }
}
