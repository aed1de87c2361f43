/*
 * Holds one playback history record: local and optional server timestamps, a finished flag and a
 * position.
 */
package no.cysato.core.model.firestore

import java.util.Date

data class FirestorePlaybackHistory(
    val id: String,
    val localTimestamp: Date,
    val serverTimestamp: Date? = null,
    val source: String,
    val finished: Boolean,
    val position: Int
)
