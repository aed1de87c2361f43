/*
 * Coordinates episode downloads by passing queue, cancel and removal requests to a download
 * controller and exposing download state as flows from the downloads repository. Queueing first
 * stores the episode through the episodes repository, then hands it to the controller.
 */
package no.cysato.core.interactor.download

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.repo.download.DownloadsRepository
import no.cysato.core.repo.episode.EpisodesRepository

class DownloadInteractor @Inject constructor(
    private val downloadController: DownloadController,
    private val downloadsRepository: DownloadsRepository,
    private val episodesRepository: EpisodesRepository
) {

    suspend fun enqueueEpisodeDownload(episode: Episode): Result<Boolean> {
        // The save runs first, so the episode stays stored even if enqueueing then reports a
        // failure.
        episodesRepository.saveEpisode(episode)
        return downloadController.enqueueEpisode(episode)
    }

    suspend fun cancelEpisodeDownload(episodeId: String) {
        return downloadController.cancelEpisodeDownload(episodeId)
    }

    val episodeDownloadsCount: Flow<Int>
        get() = downloadsRepository.getEpisodeDownloadsCount()

    suspend fun removeDownloadedEpisode(episodeId: String) = downloadController.removeDownloadedEpisode(episodeId)

    /**
     * Each emitted list of active downloads becomes a map from id to progress, and if an id
     * repeats, the last entry's progress wins.
     */
    fun getEpisodeDownloadsProgress(): Flow<Map<String, Int>> {
        return downloadsRepository.getActiveDownloads()
            .map { progresses ->
                progresses.associate { it.id to it.progress }
            }
    }

    fun getEpisodeDownloads(): Flow<List<EpisodeInfo>> {
        return downloadsRepository.getLocalEpisodeDownloads()
    }

}
