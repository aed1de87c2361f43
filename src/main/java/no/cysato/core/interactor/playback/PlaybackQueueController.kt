/*
 * Declares suspending operations that change the playback queue around one episode: bulk removal,
 * or queueing its series or downloads after it.
 */
package no.cysato.core.interactor.playback

import no.cysato.core.model.episode.EpisodeInfo

interface PlaybackQueueController {
    suspend fun onBulkRemoveFromQueue(episodeInfo: EpisodeInfo)
    suspend fun queueSeriesAfterEpisode(episodeInfo: EpisodeInfo)
    suspend fun queueDownloadsAfterEpisode(episodeInfo: EpisodeInfo)
}
