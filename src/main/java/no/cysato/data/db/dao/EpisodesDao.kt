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
     * REPLACE deletes a conflicting row and inserts the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveEpisode(item: EpisodeEntity)

    @Query("select * from episodes where id = :id")
    suspend fun getEpisode(id: String): EpisodeEntity?

    @Query(
        "select e.*, " +
            "h.last_position_ms, " +
            "h.is_finished " +
            "from episodes as e " +
            "left join episodes_series as es on e.id = es.episode_id and e.type = es.type " +
            "left join series as s on es.series_id = s.id and es.series_type = s.type " +
            "left join episodes_history as h on e.id = h.episode_id and e.type = h.type " +
            "where s.id = :seriesId " +
            "order by e.published_at desc"
    )
    /**
     * Filtering on s.id keeps only episodes linked to that series; history columns are null for
     * episodes never played.
     */
    suspend fun getSeriesEpisodes(seriesId: String): List<EpisodeHistoryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveEpisodes(items: List<EpisodeEntity>)

    /**
     * All saves share one transaction, so a failure rolls back the whole batch.
     */
    @Transaction
    suspend fun saveBatchEpisodes(episodes: List<EpisodeEntity>) =
        episodes.forEach { saveEpisode(it) }
}
