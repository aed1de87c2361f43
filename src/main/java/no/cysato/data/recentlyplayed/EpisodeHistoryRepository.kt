/*
 * Exposes the DAO's episode history as flows of EpisodeInfo, converting each emitted entity or
 * list with Mappers. Deletion is passed on to the DAO as a hide call.
 */
package no.cysato.data.recentlyplayed

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.repo.history.HistoryRepository
import no.cysato.data.db.dao.EpisodeHistoryDao
import no.cysato.data.model.mapping.common.Mappers

class EpisodeHistoryRepository @Inject constructor(
    private val historyDao: EpisodeHistoryDao,
) : HistoryRepository {

    /**
     * When there is no recent episode, the null entity passes through as a null EpisodeInfo.
     */
    override fun getRecentPlayedEpisode(): Flow<EpisodeInfo?> =
        historyDao.loadRecentPlayedEpisode().map { it?.let { entity -> Mappers.episodeHistoryEntityToEpisodeInfo(entity) } }

    /**
     * mapLatest cancels a list conversion still running when a newer list is emitted, so only the
     * latest list is delivered.
     */
    override fun getRecentPlayedEpisodes(): Flow<List<EpisodeInfo>> =
        historyDao.loadRecentPlayedEpisodes()
            .mapLatest { Mappers.episodeHistoryEntityToEpisodeInfo.listMapper(it) }

    override fun getAllRecentPlayedCount(): Flow<Int> = historyDao.loadAllRecentPlayedCountByType()

    /**
     * The entry is located by id together with type.
     */
    override fun deleteEpisodeFromHistory(id: String, type: Int) {
        historyDao.markEpisodeAsHidden(id, type)
    }
}
