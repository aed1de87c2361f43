/*
 * Exposes recently played episodes as flows (the latest one, a list and a count) and deletes one
 * history entry by id and type.
 */
package no.cysato.core.repo.history

import kotlinx.coroutines.flow.Flow
import no.cysato.core.model.episode.EpisodeInfo

interface HistoryRepository {
    fun getRecentPlayedEpisode(): Flow<EpisodeInfo?>
    fun getRecentPlayedEpisodes(): Flow<List<EpisodeInfo>>
    fun getAllRecentPlayedCount(): Flow<Int>
    fun deleteEpisodeFromHistory(id: String, type: Int)
}
