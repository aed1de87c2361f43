/*
 * Stores and reads episodes through EpisodesDao, converting between domain models and database
 * entities with Mappers on each call. Full Episode objects and lighter EpisodeInfo objects are
 * saved through separate DAO methods, and each read turns a null DAO result into null.
 */
package no.cysato.data.episode

import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.repo.episode.EpisodesRepository
import no.cysato.data.db.dao.EpisodesDao
import no.cysato.data.model.mapping.common.Mappers
import javax.inject.Inject

class LocalEpisodesRepository @Inject constructor(
    private val episodesDao: EpisodesDao,
) : EpisodesRepository {

    override suspend fun saveEpisode(episode: Episode) {
        episodesDao.saveEpisode(Mappers.episodeToEpisodeEntity(episode))
    }

    override suspend fun saveEpisodeList(episodes: List<Episode>) {
        episodesDao.saveBatchEpisodes(Mappers.episodeToEpisodeEntity.listMapper(episodes))
    }

    override suspend fun saveEpisodes(episodes: List<EpisodeInfo>) {
        episodesDao.saveEpisodes(Mappers.episodeInfoToEpisodeEntity.listMapper(episodes))
    }

    override suspend fun getLocalEpisode(episodeId: String): Episode? =
        episodesDao.getEpisode(episodeId)?.let { Mappers.episodeEntityToEpisode(it) }

    /**
     * A null list from the DAO yields null, not an empty list; the episodes are mapped from
     * history entities.
     */
    override suspend fun getSeriesEpisodes(seriesId: String): List<EpisodeInfo>? =
        episodesDao.getSeriesEpisodes(seriesId)?.let { Mappers.episodeHistoryEntityToEpisodeInfo.listMapper(it) }

}
