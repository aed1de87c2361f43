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

/**
 * Downloads are addressed by id together with type throughout, so the same id may exist once per
 * type.
 */
@Dao
interface DownloadsDao {

    @Query("select * from downloads order by updated_at desc")
    fun loadAllDownloads(): Flow<List<DownloadItemEntity>>

    @Query("select * from downloads where type = :type order by updated_at desc")
    fun loadDownloadsByType(type: Int): Flow<List<DownloadItemEntity>>

    @Query("select * from downloads where type in (:types) order by updated_at desc")
    fun loadDownloadsByType(types: Array<Int>): Flow<List<DownloadItemEntity>>

    /**
     * The order by has no effect on a count; the flow emits the number of matching rows.
     */
    @Query("select count(*) from downloads where type in (:types) order by updated_at desc")
    fun loadDownloadsCountByType(types: Array<Int>): Flow<Int>

    @Query("select count(*) from downloads where type = :type order by updated_at desc")
    fun loadDownloadsCountByType(type: Int): Flow<Int>

    @Query("select * from downloads where id = :id and type = :type")
    fun loadDownloadItem(id: String, type: Int): Flow<DownloadItemEntity?>

    @Insert
    suspend fun addToQueue(item: DownloadItemEntity)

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
     * Every status update also stamps updated_at, which moves the row to the back of the
     * getNextItemInQueue order.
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
     * Sets the result path with the status; failure reason and attempt count keep their stored
     * values.
     */
    suspend fun updateStatus(
        id: String,
        type: Int,
        downloadStatus: DownloadStatus,
        resultFilePath: String,
        updatedAt: LocalDateTime = LocalDateTime.now(),
    )

    @Query("update downloads set status = :downloadStatus, updated_at = :updatedAt where id = :id and type = :type")
    suspend fun updateStatus(
        id: String,
        type: Int,
        downloadStatus: DownloadStatus,
        updatedAt: LocalDateTime = LocalDateTime.now(),
    )

    /**
     * Picks the row whose updated_at is oldest among the given statuses, so items are served first
     * in, first out by last change.
     */
    @Query("select * from downloads where status in (:statuses) order by updated_at asc limit 1")
    suspend fun getNextItemInQueue(statuses: Array<DownloadStatus>): DownloadItemEntity?

    @Query(
        "delete from downloads where id = :id and type = :type"
    )
    suspend fun deleteItem(id: String, type: Int)

    /**
     * Rows with playback history come first, newest history first; episodes never played follow,
     * newest added first. Left joins keep episodes without series or history, and grouping by
     * episode collapses duplicates from several series links.
     */
    @Query(
        "select e.*, " +
            "h.last_position_ms, " +
            "h.duration_ms, " +
            "h.is_finished, " +
            "h.hidden, " +
            "h.updated_at as history_updated_at, " +
            "s.name as series_name, " +
            "s.type as series_type " +
            "from downloads as d " +
            "join episodes as e on d.id = e.id and d.type = e.type " +
            "left join episodes_series as es on e.id = es.episode_id and e.type = es.type " +
            "left join series as s on es.series_id = s.id and es.series_type = s.type " +
            "left join episodes_history as h on e.id = h.episode_id and e.type = h.type " +
            "where d.type = :type " +
            "group by e.id " +
            "order by history_updated_at is null asc, history_updated_at desc, d.added_at desc"
    )
    fun loadEpisodeDownloadsSortedByAddedAt(
        type: Int = DownloadItemType.EPISODE.typeId
    ): Flow<List<EpisodeInfoEntity>>

    /**
     * Sorts ascending on is_finished, so unfinished episodes come before finished ones; SQLite
     * sorts nulls first, so episodes without history lead. Ties fall to updated_at_sorter, then to
     * the newest publish date.
     */
    @Query(
        "select e.*, " +
            "h.last_position_ms, " +
            "h.duration_ms, " +
            "h.is_finished, " +
            "h.hidden, " +
            "h.updated_at as history_updated_at, " +
            "s.name as series_name, " +
            "s.type as series_type " +
            "from downloads as d " +
            "join episodes as e on d.id = e.id and d.type = e.type " +
            "left join episodes_series as es on e.id = es.episode_id and e.type = es.type " +
            "left join series as s on es.series_id = s.id and es.series_type = s.type " +
            "left join episodes_history as h on e.id = h.episode_id and e.type = h.type " +
            "where d.type = :type " +
            "group by e.id " +
            "order by h.is_finished asc, " +
            "updated_at_sorter desc, " +
            "es.episode_published_at desc"
    )
    fun loadEpisodeDownloadsSortedByLatestEpisode(
        type: Int = DownloadItemType.EPISODE.typeId
    ): Flow<List<EpisodeInfoEntity>>
}
