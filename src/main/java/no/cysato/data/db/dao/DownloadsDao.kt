/*
 * Room DAO for the downloads table, where each item is picked out by its id and type together.
 * Items enter the queue through addToQueue. A worker takes them out through getNextItemInQueue,
 * which returns the item with the oldest updated_at among the requested statuses. Every
 * updateStatus overload stamps updated_at with the current time by default, so changing an item's
 * status also moves it to the back of that queue order. The Flow queries re-emit whenever Room
 * sees the tables they read change, and the two joined queries build EpisodeInfoEntity rows for
 * the download screens.
 */
package no.cysato.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import no.cysato.core.model.download.DownloadFailureReason
import no.cysato.core.model.download.DownloadItemType
import no.cysato.core.model.download.DownloadStatus
import no.cysato.data.model.db.DownloadItemEntity
import no.cysato.data.model.db.EpisodeInfoEntity
import org.threeten.bp.LocalDateTime

@Dao
interface DownloadsDao {

    @Query("select * from downloads order by updated_at desc")
    fun loadAllDownloads(): Flow<List<DownloadItemEntity>>

    @Query("select * from downloads where type = :type order by updated_at desc")
    fun loadDownloadsByType(type: Int): Flow<List<DownloadItemEntity>>

    /**
     * The array is expanded into the IN list, so an empty array matches no rows.
     */
    @Query("select * from downloads where type in (:types) order by updated_at desc")
    fun loadDownloadsByType(types: Array<Int>): Flow<List<DownloadItemEntity>>

    /**
     * Emits a new total whenever the downloads table changes; the order by clause has no effect on
     * a count.
     */
    @Query("select count(*) from downloads where type in (:types) order by updated_at desc")
    fun loadDownloadsCountByType(types: Array<Int>): Flow<Int>

    @Query("select count(*) from downloads where type = :type order by updated_at desc")
    fun loadDownloadsCountByType(type: Int): Flow<Int>

    /**
     * Emits null while no row has this id and type, and emits again once the item is queued or
     * deleted.
     */
    @Query("select * from downloads where id = :id and type = :type")
    fun loadDownloadItem(id: String, type: Int): Flow<DownloadItemEntity?>

    /**
     * Room's default conflict strategy aborts, so inserting a row that clashes with a stored key
     * throws instead of replacing it.
     */
    @Insert
    suspend fun addToQueue(item: DownloadItemEntity)

    /**
     * Room matches the row by the entity's primary key and overwrites all of its columns; if no
     * row matches, nothing changes.
     */
    @Update
    suspend fun updateDownload(item: DownloadItemEntity)

    @Query("select * from downloads where id = :id and type = :type")
    suspend fun getDownloadItem(id: String, type: Int): DownloadItemEntity?

    @Query(
        "update downloads set status = :downloadStatus, failure_reason = :failureReason, " +
            "download_attempt = :downloadAttempt, updated_at = :updatedAt " +
            "where id = :id and type = :type"
    )
    /**
     * Failure variant: it stores the reason and the attempt count together with the new status, so
     * a retry decision can read both back from the row.
     */
    suspend fun updateStatus(
        id: String,
        type: Int,
        downloadStatus: DownloadStatus,
        failureReason: DownloadFailureReason,
        downloadAttempt: Int,
        updatedAt: LocalDateTime = LocalDateTime.now(),
    )

    @Query(
        "update downloads set status = :downloadStatus, result_file_path = :resultFilePath, " +
            "updated_at = :updatedAt where id = :id and type = :type"
    )
    /**
     * Completion variant: it records where the finished file was written along with the status.
     */
    suspend fun updateStatus(
        id: String,
        type: Int,
        downloadStatus: DownloadStatus,
        resultFilePath: String,
        updatedAt: LocalDateTime = LocalDateTime.now(),
    )

    /**
     * The status and the time change, and every other column is left as it is.
     */
    @Query("update downloads set status = :downloadStatus, updated_at = :updatedAt where id = :id and type = :type")
    suspend fun updateStatus(
        id: String,
        type: Int,
        downloadStatus: DownloadStatus,
        updatedAt: LocalDateTime = LocalDateTime.now(),
    )

    /**
     * Ascending updated_at makes the least recently touched item come first. For example, A
     * updated at 10:00 and B at 10:05 returns A, but if A's status is rewritten at 10:10, B comes
     * next. Returns null when no item has one of the statuses.
     */
    @Query("select * from downloads where status in (:statuses) order by updated_at asc limit 1")
    suspend fun getNextItemInQueue(statuses: Array<DownloadStatus>): DownloadItemEntity?

    @Query(
        "delete from downloads where id = :id and type = :type"
    )
    /**
     * Removes only the row matching both id and type; a missing row is not an error.
     */
    suspend fun deleteItem(id: String, type: Int)

    /**
     * Downloads with their episode, newest added first; a download whose episode is not stored is
     * left out. The history, matched by id alone, comes in ph_ columns that are null for episodes
     * never played.
     */
    @Query(
        "select downloads.*, episodes.*, " +
            "playback_history.id as ph_id, " +
            "playback_history.type as ph_type, " +
            "playback_history.updated_at as ph_updated_at, " +
            "playback_history.last_position as ph_last_position, " +
            "playback_history.created_at as ph_created_at, " +
            "playback_history.duration as ph_duration, " +
            "playback_history.hidden as ph_hidden, " +
            "playback_history.finished as ph_finished " +
            "from downloads " +
            "inner join episodes on downloads.id = episode_id " +
            "left join playback_history on downloads.id = playback_history.id " +
            "where downloads.type = :type " +
            "order by added_at desc"
    )
    /**
     * The type defaults to episode downloads, so callers usually pass no argument.
     */
    fun loadEpisodeDownloadsSortedByAddedAt(
        type: Int = DownloadItemType.EPISODE.typeId
    ): Flow<List<EpisodeInfoEntity>>

    /**
     * The same rows as loadEpisodeDownloadsSortedByAddedAt, newest published first; publish dates
     * are compared as stored text.
     */
    @Query(
        "select downloads.*, episodes.*, " +
            "playback_history.id as ph_id, " +
            "playback_history.type as ph_type, " +
            "playback_history.updated_at as ph_updated_at, " +
            "playback_history.last_position as ph_last_position, " +
            "playback_history.created_at as ph_created_at, " +
            "playback_history.duration as ph_duration, " +
            "playback_history.hidden as ph_hidden, " +
            "playback_history.finished as ph_finished " +
            "from downloads " +
            "inner join episodes on downloads.id = episode_id " +
            "left join playback_history on downloads.id = playback_history.id " +
            "where downloads.type = :type " +
            "order by episodes.publish_date desc"
    )
    /**
     * The type defaults to the episode type, like the added-at variant.
     */
    fun loadEpisodeDownloadsSortedByLatestEpisode(
        type: Int = DownloadItemType.EPISODE.typeId
    ): Flow<List<EpisodeInfoEntity>>
}
