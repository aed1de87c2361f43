/*
 * Keeps a queue of episode ids in playback_queue and reads it back as EpisodeHistoryEntity rows
 * that carry the episode, its download and its playback history. Writes and one-shot reads
 * suspend, and the full queue is observed as a Flow.
 */
package no.cysato.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import no.cysato.data.model.db.EpisodeHistoryEntity
import no.cysato.data.model.db.PlaybackQueueEntity

/**
 * The queue keeps its order by reference_id; each queued id is read joined with its episode, its
 * download and its playback history.
 */
@Dao
interface PlaybackQueueDao {

    /**
     * No conflict strategy is set, so Room's default applies: inserting a row whose primary key
     * already exists throws.
     */
    @Insert
    suspend fun addToQueue(item: PlaybackQueueEntity)

    /**
     * The whole list is inserted in one transaction, so a conflict on any item keeps none of them.
     */
    @Insert
    suspend fun addListToQueue(items: List<PlaybackQueueEntity>)

    @Query("DELETE FROM playback_queue WHERE id = :id")
    suspend fun deleteItemFromQueue(id: String)

    @Query("DELETE FROM playback_queue WHERE id IN (:ids)")
    suspend fun deleteListOfItemFromQueue(ids: List<String>)

    /**
     * Returns the entry with the lowest reference_id without removing it, or null when the queue
     * is empty or no queued id has a stored episode. The ph_ aliases keep history columns apart
     * from download and episode columns of the same name, such as id; LEFT JOIN leaves them null
     * when no download or history row exists.
     */
    @Query(
        """
        SELECT downloads.*, episodes.*,
        playback_history.id AS ph_id, 
        playback_history.type AS ph_type, 
        playback_history.updated_at AS ph_updated_at,
        playback_history.last_position AS ph_last_position,
        playback_history.created_at AS ph_created_at, 
        playback_history.duration AS ph_duration,
        playback_history.hidden AS ph_hidden,
        playback_history.finished AS ph_finished
        FROM playback_queue
        INNER JOIN episodes ON playback_queue.id = episode_id
        LEFT JOIN downloads ON downloads.id = playback_queue.id
        LEFT JOIN playback_history ON playback_history.id = playback_queue.id
        ORDER BY playback_queue.reference_id ASC
        LIMIT 1
        """
    )
    suspend fun peekNext(): EpisodeHistoryEntity?

    @Query(
        """
        SELECT downloads.*, episodes.*,
        playback_history.id AS ph_id, 
        playback_history.type AS ph_type, 
        playback_history.updated_at AS ph_updated_at,
        playback_history.last_position AS ph_last_position,
        playback_history.created_at AS ph_created_at, 
        playback_history.duration AS ph_duration,
        playback_history.hidden AS ph_hidden,
        playback_history.finished AS ph_finished
        FROM playback_queue
        INNER JOIN episodes ON playback_queue.id = episode_id
        LEFT JOIN downloads ON downloads.id = playback_queue.id
        LEFT JOIN playback_history ON playback_history.id = playback_queue.id
        ORDER BY playback_queue.reference_id ASC
        """
    )
    /**
     * Same join without LIMIT, emitted again whenever a table it reads changes.
     */
    fun loadAllPlaybackQueue(): Flow<List<EpisodeHistoryEntity>>

    @Query("DELETE FROM playback_queue")
    suspend fun clearQueue()
}
