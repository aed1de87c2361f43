package no.cysato.data.playback

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.repo.playback.PlaybackQueue
import no.cysato.data.db.dao.PlaybackQueueDao
import no.cysato.data.model.db.PlaybackQueueEntity
import no.cysato.data.model.mapping.common.Mappers

/**
 * Handles the playback queue of episodes.
 */
class PersistentPlaybackQueue @Inject constructor(
    private val playbackQueueDao: PlaybackQueueDao
) : PlaybackQueue {

    /**
     * Adds an episode to the queue.
     *
     * @param episodeId The unique identifier of the episode to be added.
     */
    override suspend fun onEnqueue(episodeId: String) {
        playbackQueueDao.addToQueue(
            PlaybackQueueEntity(
                id = episodeId,
            )
        )
    }

    /**
     * Adds a list of episodes at once to the queue.
     *
     * @param episodeIds List of unique identifiers of episodes to be added.
     */
    override suspend fun onEnqueueList(episodeIds: List<String>) {
        // Convert episode IDs to queue entities
        val playbackQueueEntities = episodeIds.map {
            // One entity per id, in input order; an empty list still reaches the DAO as an empty
            // list.
            PlaybackQueueEntity(
                id = it
            )
        }

        // Add the entities to the playback queue
        playbackQueueDao.addListToQueue(playbackQueueEntities)
    }

    /**
     * Removes an episode from the queue by its unique identifier.
     *
     * @param episodeId The unique identifier of the episode to be removed.
     */
    override suspend fun onRemoveFromQueue(episodeId: String) {
        playbackQueueDao.deleteItemFromQueue(episodeId)
    }

    /**
     * Bulk removes episodes from the queue by their unique identifiers.
     *
     * @param episodeList The list of episode identifiers to be removed from playback queue.
     */
    override suspend fun onBulkRemoveFromQueue(episodeList: List<String>) {
        playbackQueueDao.deleteListOfItemFromQueue(episodeList)
    }

    /**
     * Retrieves the next episode from the queue and removes it from the queue.
     */
    override suspend fun onPollNext(): EpisodeInfo? {
        // Stays null when the queue is empty or the head entity cannot be mapped.
        var nextEpisode: EpisodeInfo? = null

        // Peek to get next episode in queue
        val nextEpisodeEntity = playbackQueueDao.peekNext()
        if (nextEpisodeEntity != null) {
            // If mapping yields null, nothing is deleted, so the same head is returned by the next
            // peek.
            val mappedEpisode = Mappers.episodeHistoryEntityToEpisodeInfo(nextEpisodeEntity)
            if (mappedEpisode != null) {
                nextEpisode = mappedEpisode

                // Remove the episode from the playback queue.
                val episodeIdentifier = mappedEpisode.episode.episodeId
                // Peek and delete are two separate DAO calls here. The removal runs only after the
                // mapping succeeded, so a poll never drops an episode it did not return.
                playbackQueueDao.deleteItemFromQueue(episodeIdentifier)
            }
        }
        return nextEpisode
    }

    /**
     * Retrieves the current playback queue as a [Flow] of episode information.
     *
     * @return A [Flow] emitting a list of [EpisodeInfo] representing the current playback queue.
     */
    override fun getPlaybackQueue(): Flow<List<EpisodeInfo>> =
        playbackQueueDao.loadAllPlaybackQueue().mapLatest {
            // mapLatest cancels mapping of an older list when a newer one is emitted, so only the
            // latest queue state is delivered.
            Mappers.episodeHistoryEntityToEpisodeInfo.listMapper(it)
        }

    /**
     * Clears the entire playback queue.
     */
    override suspend fun clearQueue() {
        playbackQueueDao.clearQueue()
    }
}
