/*
 * Builds the "play next" queue after a chosen episode, either from its series or from local
 * downloads, and trims the queue up to an episode. Each path reads a snapshot list, locates the
 * current episode, clears the shared PlaybackQueue and enqueues the IDs that follow it. When the
 * current item is last, the list is reversed and the queue continues backwards from the item
 * before it.
 */
package no.cysato.data.playback

import javax.inject.Inject

import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take

import no.cysato.core.interactor.playback.PlaybackQueueController
import no.cysato.core.model.common.Result
import no.cysato.core.model.download.DownloadStatus
import no.cysato.core.model.episode.AccessLevel
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.repo.download.DownloadsRepository
import no.cysato.core.repo.episode.EpisodesRepository
import no.cysato.core.repo.playback.PlaybackQueue
import no.cysato.core.repo.series.SeriesRepository
import no.cysato.core.session.SessionStore
import no.cysato.utils.loge
import no.cysato.utils.logw

class EpisodesPlaybackQueueController @Inject constructor(
    private val sessionStore: SessionStore,
    private val playbackQueue: PlaybackQueue,
    private val seriesRepository: SeriesRepository,
    private val episodesRepository: EpisodesRepository,
    private val downloadsRepository: DownloadsRepository,
) : PlaybackQueueController {

    /**
     * An empty fetch returns before the queue is cleared, so the old queue stays; a fetch error is
     * only logged.
     */
    override suspend fun queueSeriesAfterEpisode(episodeInfo: EpisodeInfo) {
        val seriesId = episodeInfo.episode.seriesId
        when (val fetchResult = seriesRepository.getSeriesEpisodes(seriesId)) {
            is Result.Success -> {
                if (fetchResult.data.isEmpty()) {
                    return
                }
                // The queue is cleared before the membership check, so a mismatch below leaves the
                // queue empty.
                playbackQueue.clearQueue()
                val episodeIdList = fetchResult.data.map { it.episode.episodeId }
                val currentIndex = episodeIdList.indexOf(episodeInfo.episode.episodeId)
                if (currentIndex == -1) {
                    logw { "Inconsistency detected! No episode found for fetched series" }
                    return
                }
                // Episodes are saved first and then read back, so the order used is the stored
                // one, not the fetched one.
                episodesRepository.saveEpisodes(fetchResult.data)
                var sortedEpisodes = episodesRepository.getSeriesEpisodes(seriesId) ?: return
                // The index is taken in the stored list, the one it is applied to.
                val storedIndex = sortedEpisodes.indexOfFirst { it.episode.episodeId == episodeInfo.episode.episodeId }
                // At the last episode, continue with the series in reverse order, skipping the current one
                val finalIndex = if (storedIndex == sortedEpisodes.size - 1) {
                    sortedEpisodes = sortedEpisodes.reversed()
                    1
                } else {
                    storedIndex + 1
                }
                sortedEpisodes = sortedEpisodes.subList(finalIndex, sortedEpisodes.size)
                // An episode is kept if the user has a subscription, or its access is REGISTERED
                // or OPEN, or its download is COMPLETED.
                val episodeIds = sortedEpisodes.filter {
                    sessionStore.hasSubscription.value ||
                            (!sessionStore.hasSubscription.value &&
                                    (it.episode.access == AccessLevel.REGISTERED || it.episode.access == AccessLevel.OPEN) ||
                                    it.downloadStatus == DownloadStatus.COMPLETED)
                }.map { it.episode.episodeId }
                playbackQueue.onEnqueueList(episodeIds)
            }

            is Result.Error -> {
                loge { "Error fetch series episodes for playback queue. ${fetchResult.error}" }
            }
        }
    }

    override suspend fun queueDownloadsAfterEpisode(episodeInfo: EpisodeInfo) {
        // take(1).single() suspends for the first emission of the downloads flow and uses it as a
        // one-off snapshot.
        val downloads = downloadsRepository.getLocalEpisodeDownloads().take(1).single()
        playbackQueue.clearQueue()
        val downloadEpisodeIdList = downloads.map { it.episode.episodeId }
        val currentIndex = downloadEpisodeIdList.indexOf(episodeInfo.episode.episodeId)
        if (currentIndex == -1) {
            logw { "Inconsistency detected! No episode found in persistent" }
            return
        }
        // At the last download, continue with the downloads in reverse order, skipping the current one
        val finalIndex: Int
        // For downloads [X, Y] with current Y, this gives [Y, X] from index 1, that is [X]. With
        // current X, it gives [Y].
        val sortedEpisodes = if (currentIndex == downloads.size - 1) {
            finalIndex = 1
            downloads.reversed()
        } else {
            finalIndex = currentIndex + 1
            downloads
        }
        playbackQueue.onEnqueueList(
            sortedEpisodes.subList(finalIndex, sortedEpisodes.size).map { it.episode.episodeId }
        )
    }

    /**
     * Removes every queued entry from the head up to and including the given episode. For queue
     * [A, B, C] and episode B, A and B are removed. If the episode is absent, the index is -1 and
     * the removal list is empty.
     */
    override suspend fun onBulkRemoveFromQueue(episodeInfo: EpisodeInfo) {
        val queue = playbackQueue.getPlaybackQueue().take(1).single()
        val episodeIdList = queue.map { it.episode.episodeId }
        val removeFromIndex = episodeIdList.indexOf(episodeInfo.episode.episodeId)
        val removableEpisodeIdList = queue.subList(0, removeFromIndex + 1).map { it.episode.episodeId }
        playbackQueue.onBulkRemoveFromQueue(removableEpisodeIdList)
    }
}
