/*
 * Declares suspend operations that store episodes, as single Episode values, Episode lists or
 * EpisodeInfo lists, and read them back by episode id or series id.
 */
package no.cysato.core.repo.episode

import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo

interface EpisodesRepository {
    suspend fun saveEpisode(episode: Episode)
    suspend fun saveEpisodes(episodes: List<EpisodeInfo>)
    suspend fun saveEpisodeList(episodes: List<Episode>)
    suspend fun getLocalEpisode(episodeId: String): Episode?
    suspend fun getSeriesEpisodes(seriesId: String): List<EpisodeInfo>?
}
