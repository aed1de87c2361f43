/*
 * Contract for storing playback history that still needs syncing, and for reading it back.
 */
package no.cysato.data.firestore.playback.history

import no.cysato.core.model.firestore.FirestorePlaybackHistory

interface FirestoreUnSyncedItemsRepository {
    suspend fun getUnSyncedFirestoreItems(): List<FirestorePlaybackHistory>
    suspend fun saveUnSyncedFirestoreItems(items: List<FirestorePlaybackHistory>)
}
