/*
 * Item record for Firestore sync, holding local and server timestamps, position, finished flag and
 * source.
 */
package no.cysato.data.model.db

import java.util.Date

data class UnSyncedFirestoreItemEntity(
        val id: String,
        val localTimestamp: Date,
        val serverTimestamp: Date,
        val finished: Boolean,
        val position: Int,
        val source: String
) {
    companion object {
        const val TABLE_NAME = "unsynced_firestore_item"
        /**
         * Column name string equals the localTimestamp property name.
         */
        const val COLUMN_TIMESTAMP = "localTimestamp"
    }
}
