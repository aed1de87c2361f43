/*
 * Moves playback history that has not yet reached Firestore into and out of a local DAO table,
 * mapping each direction with the shared Mappers. Callers save items they could not sync and later
 * read them back to retry.
 */
package no.cysato.data.firestore.playback.history

import javax.inject.Inject
import no.cysato.core.model.firestore.FirestorePlaybackHistory
import no.cysato.data.db.dao.UnSyncedFirestoreItemsDao
import no.cysato.data.model.mapping.firestore.Mappers

internal class DefaultFirestoreUnSyncedItemsRepository @Inject constructor(
    private val unsyncedFirestoreItemsDao: UnSyncedFirestoreItemsDao,
) : FirestoreUnSyncedItemsRepository {

    override suspend fun getUnSyncedFirestoreItems(): List<FirestorePlaybackHistory> {
        return Mappers.unsyncedFirestoreItemEntityToFirestorePlaybackHistory.listMapper
            .invoke(unsyncedFirestoreItemsDao.getUnSyncedFirestoreItems())
            .also {
                // cleanupTable is called only after the rows have been read and mapped, so
                // whatever it removes does not change the list returned.
                unsyncedFirestoreItemsDao.cleanupTable()
            }
    }

    override suspend fun saveUnSyncedFirestoreItems(items: List<FirestorePlaybackHistory>) {
        unsyncedFirestoreItemsDao.saveUnSyncedFirestoreItems(
            Mappers.firestorePlaybackHistoryToUnsyncedFirestoreItemEntity.listMapper.invoke(items),
        )
    }
}
