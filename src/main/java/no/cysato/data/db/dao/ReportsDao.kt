/*
 * Queues playback position reports, one row per id and type, and tracks whether each has been
 * sent. saveReport upserts a position and resets is_sent to false. getUnsentReports lists what is
 * pending, and updateReportSent or updateReportIdAndSent marks an item sent once it has been
 * handled. A later position for the same item flips it back to unsent, while report_id keeps its
 * stored value.
 */
package no.cysato.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.data.model.db.PlaybackReportEntity
import org.threeten.bp.LocalDateTime

@Dao
interface ReportsDao {

    /**
     * REPLACE rewrites the whole row, so report_id and created_at take the entity's values instead
     * of being kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addReportItem(item: PlaybackReportEntity)

    /**
     * Each item is upserted inside one transaction; an empty collection writes nothing.
     */
    @Transaction
    suspend fun saveReport(progress: Collection<PlaybackProgress>) =
        progress.forEach {
            val playable = it.playable
            saveReport(playable.id, playable.type, it.currentPositionMillis)
        }

    /**
     * One row per (id, type). report_id starts empty on insert and created_at takes updatedAt; on
     * conflict both keep their stored values while position and time are replaced.
     */
    @Query(
        "insert into playback_report (id, type, position, report_id, created_at, updated_at, is_sent) " +
            "values (:id, :type, :position, '', :updatedAt, :updatedAt, :isSent) " +
            "on conflict (id, type) do update set " +
            "position = excluded.position, " +
            "updated_at = excluded.updated_at, " +
            "is_sent = excluded.is_sent"
    )
    /**
     * isSent defaults to false, so each new position is picked up again by getUnsentReports.
     */
    suspend fun saveReport(
        id: String,
        type: Int,
        position: Long,
        updatedAt: LocalDateTime = LocalDateTime.now(),
        isSent: Boolean = false,
    )

    /**
     * Only the item's id and type are used; its other fields are ignored.
     */
    @Transaction
    suspend fun updateReportSent(item: PlaybackReportEntity) = updateReportSent(item.id, item.type, true)

    @Query(
        "update playback_report " +
            "set is_sent = :isSent " +
            "where id = :id and type = :type"
    )
    /**
     * report_id is left as it is.
     */
    suspend fun updateReportSent(id: String, type: Int, isSent: Boolean)

    /**
     * Stores the given report id and marks the row sent in the same update.
     */
    @Transaction
    suspend fun updateReportIdAndSent(item: PlaybackReportEntity, reportId: String) =
        updateReportIdAndSent(item.id, item.type, reportId, true)

    @Query(
        "update playback_report " +
            "set is_sent = :isSent, report_id = :reportId " +
            "where id = :id and type = :type"
    )
    suspend fun updateReportIdAndSent(id: String, type: Int, reportId: String, isSent: Boolean)

    @Query(
        "select * from playback_report " +
            "where is_sent = 0 " +
            "order by updated_at desc"
    )
    /**
     * Newest first; returns an empty list when everything has been sent.
     */
    suspend fun getUnsentReports(): List<PlaybackReportEntity>
}
