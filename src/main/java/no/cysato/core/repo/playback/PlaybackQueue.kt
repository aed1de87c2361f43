/*
 * Declares an episode queue keyed by id: add or remove ids singly or in bulk, poll the next
 * episode, observe the queue as a flow, or clear it.
 */
package no.cysato.core.repo.playback

import kotlinx.coroutines.flow.Flow
import no.cysato.core.model.episode.EpisodeInfo

interface PlaybackQueue {
    suspend fun onPollNext(): EpisodeInfo?
    suspend fun onEnqueue(episodeId: String)
    suspend fun onEnqueueList(episodeIds: List<String>)
    suspend fun onRemoveFromQueue(episodeId: String)
    suspend fun onBulkRemoveFromQueue(episodeList: List<String>)
    fun getPlaybackQueue(): Flow<List<EpisodeInfo>>
    suspend fun clearQueue()
}
