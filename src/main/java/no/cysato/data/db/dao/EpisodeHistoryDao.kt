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

    // Counts all visible entries, finished ones included
    @Query(
        "select count(*) " +
            "from episodes_history as p " +
            "where p.hidden = 0 and p.type = :type"
    )
    fun loadAllRecentPlayedCountByType(type: Int = DownloadItemType.EPISODE.typeId): Flow<Int>

    /**
     * Hidden and finished entries are skipped; the flow emits the most recently updated one, or
     * null when none remain.
     */
    @Transaction
    @Query(
        "select p.*, e.*, p.episode_id as id, " +
            "s.id as series_id, " +
            "s.name as series_name, " +
            "s.type as series_type " +
            "from episodes_history as p " +
            "inner join episodes as e on p.episode_id = e.id and p.type = e.type " +
            "left join episodes_series as es on e.id = es.episode_id and e.type = es.type " +
            "left join series as s on es.series_id = s.id and es.series_type = s.type " +
            "where p.hidden = 0 and p.is_finished = 0 and p.type = :type " +
            "group by p.episode_id " +
            "order by p.updated_at desc"
    )
    fun loadRecentPlayedEpisode(type: Int = DownloadItemType.EPISODE.typeId): Flow<EpisodeHistoryEntity?>

    /**
     * Same filter as loadRecentPlayedEpisode, capped at the three most recently updated episodes.
     */
    @Transaction
    @Query(
        "select p.*, e.*, p.episode_id as id, " +
            "s.id as series_id, " +
            "s.name as series_name, " +
            "s.type as series_type " +
            "from episodes_history as p " +
            "inner join episodes as e on p.episode_id = e.id and p.type = e.type " +
            "left join episodes_series as es on e.id = es.episode_id and e.type = es.type " +
            "left join series as s on es.series_id = s.id and es.series_type = s.type " +
            "where p.hidden = 0 and p.is_finished = 0 and p.type = :type " +
            "group by p.episode_id " +
            "order by p.updated_at desc " +
            "limit 3"
    )
    fun loadRecentPlayedEpisodes(type: Int = DownloadItemType.EPISODE.typeId): Flow<List<EpisodeHistoryEntity>>

    @Query(
        "update episodes_history " +
            "set hidden = 1, updated_at = :updatedAt " +
            "where episode_id = :id and type = :type"
    )
    /**
     * Also stamps updated_at, so the hidden entry is treated as recent by cleanupPlaybackHistory.
     * Not suspending, so Room rejects calls on the main thread.
     */
    fun markEpisodeAsHidden(
        id: String,
        type: Int = DownloadItemType.EPISODE.typeId,
        updatedAt: LocalDateTime = LocalDateTime.now()
    )
}
