/*
 * Passes calls straight to the history repository to read recently played episodes and their
 * count, and to delete an entry.
 */
package no.cysato.core.interactor.history

import javax.inject.Inject

import no.cysato.core.model.download.DownloadItemType
import no.cysato.core.repo.history.HistoryRepository

class HistoryInteractor @Inject constructor(private val episodeHistoryRepository: HistoryRepository) {

    fun getRecentPlayedEpisode() = episodeHistoryRepository.getRecentPlayedEpisode()

    fun getRecentPlayedEpisodes() = episodeHistoryRepository.getRecentPlayedEpisodes()

    fun getAllRecentPlayedCount() = episodeHistoryRepository.getAllRecentPlayedCount()

    /**
     * When no type is given, the entry is deleted under the episode type id from DownloadItemType.
     */
    fun deleteEpisodeFromHistory(id: String, type: Int = DownloadItemType.EPISODE.typeId) {
        episodeHistoryRepository.deleteEpisodeFromHistory(id, type)
    }
}
