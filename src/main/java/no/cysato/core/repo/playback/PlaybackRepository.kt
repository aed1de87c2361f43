/*
 * Declares storage for playback progress, per-episode playback history and the overall playback
 * state, with most writes as suspend calls and all reads as flows.
 */
package no.cysato.core.repo.playback

import kotlinx.coroutines.flow.Flow
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodePlaybackHistory
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.model.playback.PlaybackStateHolder
import java.util.Date

interface PlaybackRepository {
    suspend fun addPlaybackHistoryItem(episode: Episode)
    suspend fun saveProgress(progress: Collection<PlaybackProgress>)
    suspend fun deleteLocalProgresses(progresses: Collection<EpisodePlaybackHistory>)
    fun getPlaybackState(): Flow<PlaybackStateHolder?>
    fun getEpisodePlaybackHistory(id: String): Flow<EpisodePlaybackHistory?>
    fun getEpisodesPlaybackHistory(): Flow<List<EpisodePlaybackHistory>>
    /**
     * Like the list above, but hidden entries are included.
     */
    fun getEpisodesPlaybackHistoryWithHidden(): Flow<List<EpisodePlaybackHistory>>
    fun getEpisodesPlaybackHistoryFrom(timestamp: Date): Flow<List<EpisodePlaybackHistory>>
    fun getActivePlaybackProgress(): Flow<PlaybackProgress?>
    /**
     * Unlike the other writes, this is a plain function rather than a suspend one, so it can be
     * called outside a coroutine.
     */
    fun deleteOldPlaybackHistory()
    suspend fun saveEpisodeFinishedState(id: String, finished: Boolean)
    suspend fun cleanupPlaybackHistory()
    /**
     * Takes history as EpisodePlaybackHistory items, the same type that the history flows emit and
     * that deleteLocalProgresses accepts.
     */
    suspend fun saveRemoteHistory(history: List<EpisodePlaybackHistory>)
}
