/*
 * Room access to one table of UnSyncedFirestoreItemEntity rows: batches are inserted, read back in
 * timestamp order, and all removed at once.
 */
package no.cysato.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import no.cysato.data.model.db.UnSyncedFirestoreItemEntity

@Dao
interface UnSyncedFirestoreItemsDao {

    /**
     * A row whose primary key already exists is overwritten instead of failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUnSyncedFirestoreItems(items: List<UnSyncedFirestoreItemEntity>)

    @Query("SELECT * FROM " + UnSyncedFirestoreItemEntity.TABLE_NAME +
            " ORDER BY " + UnSyncedFirestoreItemEntity.COLUMN_TIMESTAMP)
    suspend fun getUnSyncedFirestoreItems(): List<UnSyncedFirestoreItemEntity>

    @Query("DELETE FROM " + UnSyncedFirestoreItemEntity.TABLE_NAME)
    suspend fun cleanupTable()
}
