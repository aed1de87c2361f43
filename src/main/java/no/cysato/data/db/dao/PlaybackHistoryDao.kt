/*
 * Keeps the per-item playback history: position, duration, finished and hidden flags, and
 * timestamps, keyed by id and type. Progress arrives in batches of PlaybackProgress and is
 * upserted row by row, which keeps finished and created_at as stored, whereas addHistoryItem and
 * saveHistoryItems replace whole rows. Reads either drop or include hidden entries, and the
 * cleanup queries trim the table to the newest PLAYBACK_HISTORY_LIMIT updated_at values across all
 * types.
 */
package no.cysato.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import no.cysato.core.model.episode.EpisodePlaybackHistory
import no.cysato.core.model.playback.PlaybackItemType
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.data.model.db.PlaybackHistoryEntity
import org.threeten.bp.LocalDateTime

@Dao
interface PlaybackHistoryDao {

    /**
     * The inner join drops history rows whose episode is not stored. Hidden entries are excluded.
     */
    @Query(
        "select playback_history.* " +
            "from playback_history " +
            "inner join episodes on playback_history.id = episodes.episode_id " +
            "where playback_history.type = :type and playback_history.hidden = 0 " +
            "group by playback_history.id " +
            "order by playback_history.updated_at desc"
    )
    /**
     * The group by yields one row per history id, even if the join matches several episode rows.
     */
    fun getPlaybackHistory(type: Int): Flow<List<PlaybackHistoryEntity>>

    /**
     * REPLACE overwrites the whole row, so finished and created_at take the entity's values,
     * unlike the saveProgress upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addHistoryItem(item: PlaybackHistoryEntity)

    @Query(
        "select * " +
            "from playback_history " +
            "where id = :id and type = :type"
    )
    /**
     * Emits null until a row exists; no episode join, so it reads history for ids that have no
     * stored episode.
     */
    fun getPlaybackHistory(id: String, type: Int): Flow<PlaybackHistoryEntity?>

    /**
     * Runs every upsert in one transaction. Each call evaluates its own default updatedAt, so the
     * rows in a batch can get slightly different times.
     */
    @Transaction
    suspend fun saveProgress(progress: Collection<PlaybackProgress>) =
        progress.forEach {
            val playable = it.playable
            // hidden is not passed, so it defaults to false and saving progress makes a hidden
            // entry visible again.
            saveProgress(playable.id, playable.type, it.currentPositionMillis, it.totalDurationMillis)
        }

    /**
     * Deletion goes by episode id alone, so rows of every type with that id are removed.
     */
    @Transaction
    suspend fun deleteLocalProgresses(progresses: Collection<EpisodePlaybackHistory>) =
        progresses.forEach { deleteHistoryItemById(it.episodeId) }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveHistoryItems(history: Collection<PlaybackHistoryEntity>)

    /**
     * The upsert rests on the (id, type) primary key. A new row takes updatedAt as created_at; on
     * conflict finished and created_at keep their stored values.
     */
    @Query(
        "insert into playback_history " +
            "(id, type, last_position, duration, created_at, updated_at, hidden) " +
            "values (:id, :type, :lastPosition, :duration, :updatedAt, :updatedAt, :hidden) " +
            "on conflict (id, type) do update set " +
            "last_position = excluded.last_position, " +
            "duration = excluded.duration, " +
            "updated_at = excluded.updated_at, " +
            "hidden = excluded.hidden"
    )
    /**
     * Example: a new id saved at 12:00 gets created_at and updated_at 12:00; saved again at 12:05
     * with position 5000, only last_position, duration, updated_at (12:05) and hidden change.
     */
    suspend fun saveProgress(
        id: String,
        type: Int,
        lastPosition: Long,
        duration: Long,
        updatedAt: LocalDateTime = LocalDateTime.now(),
        hidden: Boolean = false
    )

    @Query(
        "update playback_history " +
            "set finished = :finished, updated_at = :updatedAt " +
            "where id = :id and type = :type"
    )
    /**
     * Updates only an existing row; marking an episode that has no history row does nothing. The
     * type defaults to the episode type.
     */
    suspend fun updateEpisodeFinishedState(
        id: String,
        finished: Boolean,
        type: Int = PlaybackItemType.EPISODE.typeId,
        updatedAt: LocalDateTime = LocalDateTime.now()
    )

    /**
     * Not suspend, so it blocks the calling thread, and it ignores type.
     */
    @Query("delete from playback_history where id = :id")
    fun deleteHistoryItemById(id: String)

    @Query(
        "select playback_history.* " +
            "from playback_history " +
            "inner join episodes on playback_history.id = episodes.episode_id " +
            "where playback_history.type = :type " +
            "group by playback_history.id " +
            "order by playback_history.updated_at desc"
    )
    /**
     * Same as getPlaybackHistory but keeps hidden entries.
     */
    fun getPlaybackHistoryWithHidden(type: Int): Flow<List<PlaybackHistoryEntity>>

    @Query(
        "select * from playback_history " +
            "where type = :type and updated_at >= :timestamp " +
            "order by updated_at desc"
    )
    /**
     * The lower bound is inclusive; there is no episode join and no hidden filter.
     */
    fun getPlaybackHistoryFrom(type: Int, timestamp: LocalDateTime): Flow<List<PlaybackHistoryEntity>>

    @Query(
        "delete from playback_history " +
            "where updated_at IN (" +
            "select updated_at from playback_history order by updated_at desc limit -1 offset $PLAYBACK_HISTORY_LIMIT" +
            ")"
    )
    /**
     * In SQLite, limit -1 means no limit, so the subquery returns every updated_at after the
     * newest 100. For example, 130 rows give the 30 oldest values, across all types. Not suspend,
     * so it blocks the calling thread.
     */
    fun deleteOldHistoryItems()

    // Keeps only the newest PLAYBACK_HISTORY_LIMIT entries
    @Transaction
    @Query(
        "delete from playback_history " +
            "where updated_at IN (" +
            "select updated_at from playback_history order by updated_at desc limit -1 offset $PLAYBACK_HISTORY_LIMIT" +
            ")"
    )
    /**
     * The same statement as deleteOldHistoryItems, but suspending and run inside a transaction.
     */
    suspend fun cleanupPlaybackHistory()

    companion object {
        // Must be const so it can be written into the annotation's SQL string at compile time.
        private const val PLAYBACK_HISTORY_LIMIT = 100
    }
}
