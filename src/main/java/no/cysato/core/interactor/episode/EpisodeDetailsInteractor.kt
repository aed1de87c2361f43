/*
 * Builds a live view of one episode's local state by merging its download record with its playback
 * history. Single-episode lookups go straight to the episodes repository.
 */
package no.cysato.core.interactor.episode

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

import no.cysato.core.model.download.DownloadFailureReason
import no.cysato.core.model.download.DownloadStatus
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeDownload
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.repo.download.DownloadsRepository
import no.cysato.core.repo.episode.EpisodesRepository
import no.cysato.core.repo.playback.PlaybackRepository

class EpisodeDetailsInteractor @Inject constructor(
        private val downloadsRepository: DownloadsRepository,
        private val playbackRepository: PlaybackRepository,
        private val episodesRepository: EpisodesRepository
) {

    /**
     * Each download emission becomes an EpisodeInfo. A missing download record gives status and
     * failure reason NONE and a null path. Combine waits for both flows to emit once, then
     * re-emits on either one. It overlays the last playback position only when history has one;
     * otherwise it passes the info on unchanged.
     */
    fun getLocalEpisodeInfo(episode: Episode): Flow<EpisodeInfo> = downloadsRepository
            .getEpisodeDownload(episode.episodeId)
            .mapLatest { download: EpisodeDownload? ->
                EpisodeInfo(
                        episode,
                        download?.downloadStatus ?: DownloadStatus.NONE,
                        download?.downloadFailureReason ?: DownloadFailureReason.NONE,
                        download?.path
                )
            }
            .combine(playbackRepository.getEpisodePlaybackHistory(episode.episodeId)) { lastEpisodeInfo, episodePlayback ->
                episodePlayback?.lastPosition?.let { lastEpisodeInfo.copy(lastPlaybackPosition = it) } ?: lastEpisodeInfo
            }

    suspend fun getLocalEpisode(episodeId: String) = episodesRepository.getLocalEpisode(episodeId)
}
