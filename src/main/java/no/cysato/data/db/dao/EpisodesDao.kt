/*
 * Stores and reads episode rows, and builds the series listing that joins each episode to its
 * optional download and playback history. Every insert uses REPLACE, so saving an episode that is
 * already stored overwrites its row. The two batch paths differ: saveEpisodes hands the whole list
 * to one insert, while saveBatchEpisodes saves the episodes one by one inside a single
 * transaction.
 */
package no.cysato.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import no.cysato.data.model.db.EpisodeEntity
import no.cysato.data.model.db.EpisodeHistoryEntity

@Dao
interface EpisodesDao {

    @Query("select * from episodes")
    fun loadAllEpisodes(): Flow<List<EpisodeEntity>>

    /**
     * REPLACE deletes the conflicting row and inserts the new one, so every column takes the
     * passed entity's value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveEpisode(item: EpisodeEntity)

    /**
     * Returns null when the id is unknown.
     */
    @Query("select * from episodes where episode_id = :id limit 1")
    suspend fun getEpisode(id: String): EpisodeEntity?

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
            "from episodes " +
            "left join downloads on episodes.episode_id = downloads.id " +
            "left join playback_history on episodes.episode_id = playback_history.id " +
            "where episodes.series_id = :seriesId " +
            "order by episodes.publish_date desc"
    )
    /**
     * Filtering on series_id keeps only that series' episodes; download and history columns are
     * null for episodes never downloaded or played.
     */
    suspend fun getSeriesEpisodes(seriesId: String): List<EpisodeHistoryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveEpisodes(items: List<EpisodeEntity>)

    @Transaction
    suspend fun saveBatchEpisodes(episodes: List<EpisodeEntity>) =
        episodes.forEach { saveEpisode(it) }
}
