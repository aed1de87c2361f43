/*
 * Read queries over the playback_history table, each joined to episodes and to downloads so that
 * one row holds an episode, its optional download and its history. The history columns are aliased
 * with a ph_ prefix because downloads also has id, type and updated_at columns, and without the
 * aliases those names would clash in EpisodeHistoryEntity. markEpisodeAsHidden is the only write
 * here, and it sets the flag that every query in this file filters on, so a hidden entry
 * disappears from all of them while its row stays stored.
 */
package no.cysato.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import no.cysato.core.model.download.DownloadItemType
import no.cysato.data.model.db.EpisodeHistoryEntity
import org.threeten.bp.LocalDateTime

@Dao
interface EpisodeHistoryDao {

    // Counts all visible entries with a stored episode, finished ones included
    @Query(
        "select count(*) " +
            "from playback_history " +
            "inner join episodes on playback_history.id = episode_id " +
            "where type = :type and playback_history.hidden = 0"
    )
    fun loadAllRecentPlayedCountByType(type: Int = DownloadItemType.EPISODE.typeId): Flow<Int>

    /**
     * Hidden entries and those without a stored episode are skipped; the flow emits the most
     * recently updated one, or null when none remain.
     */
    @Transaction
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
            "from playback_history " +
            "inner join episodes on playback_history.id = episode_id " +
            "left join downloads on downloads.id = playback_history.id " +
            "where playback_history.type = :type and playback_history.hidden = 0 " +
            "order by playback_history.updated_at desc " +
            "limit 1"
    )
    /**
     * Room runs this multi-table read inside a transaction. Download columns come back null when
     * the episode was never downloaded, because downloads is left joined.
     */
    fun loadRecentPlayedEpisode(type: Int = DownloadItemType.EPISODE.typeId): Flow<EpisodeHistoryEntity?>

    /**
     * Same filter as loadRecentPlayedEpisode, every matching episode, most recently updated first.
     */
    @Transaction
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
            "from playback_history " +
            "inner join episodes on playback_history.id = episode_id " +
            "left join downloads on downloads.id = playback_history.id " +
            "where playback_history.type = :type and playback_history.hidden = 0 " +
            "order by playback_history.updated_at desc"
    )
    /**
     * Emits an empty list rather than null when nothing matches.
     */
    fun loadRecentPlayedEpisodes(type: Int = DownloadItemType.EPISODE.typeId): Flow<List<EpisodeHistoryEntity>>

    @Query(
        "update playback_history " +
            "set hidden = 1, updated_at = :updatedAt " +
            "where id = :id and type = :type"
    )
    /**
     * Not suspend, so it blocks the calling thread; Room rejects it on the main thread unless the
     * database allows main-thread queries. It also refreshes updated_at, and an id and type with
     * no row changes nothing.
     */
    fun markEpisodeAsHidden(
        id: String,
        type: Int = DownloadItemType.EPISODE.typeId,
        updatedAt: LocalDateTime = LocalDateTime.now()
    )
}
