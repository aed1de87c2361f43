/*
 * Reads, writes and deletes a user's playback history documents in the Firestore collection built
 * by buildFirestorePlaybackHistoryEndpoint. A fetch orders the documents newest first by local
 * timestamp and maps the DTOs to domain items. A save issues one set per item, collects failures
 * through listeners, then waits for every write to finish. A delete starts its writes without
 * waiting, and the private await turns Play Services Tasks into suspending calls.
 */
package no.cysato.data.firestore.playback.history

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.EpisodePlaybackHistory
import no.cysato.core.model.firestore.FirestorePlaybackHistory
import no.cysato.data.model.dto.firestore.PlaybackHistoryDto
import no.cysato.data.model.mapping.firestore.Mappers
import no.cysato.utils.logi

class DefaultFirestorePlaybackHistoryRepository : FirestorePlaybackHistoryRepository {

    /**
     * Only the success path builds a Result here. A failed get is rethrown by await as an
     * exception, and a cancelled get cancels the coroutine instead of returning an error Result.
     */
    override suspend fun fetchLatestEpisodeProgresses(userId: String): Result<List<FirestorePlaybackHistory>> {
        Firebase.firestore
            .collection(buildFirestorePlaybackHistoryEndpoint(userId))
            .orderBy(LOCAL_TIMESTAMP, Query.Direction.DESCENDING)
            .get()
            .await()
            .let {
                logi { "Firestore History request was successful" }

                return Result.Success(
                    Mappers.playbackHistoryDtoToPlaybackHistory.listMapper.invoke(it.toObjects(PlaybackHistoryDto::class.java)),
                )
            }
    }

    // Returns the items whose write was reported as failed, once every write has completed.
    override suspend fun batchSaveEpisodeProgresses(
        userId: String,
        historyList: List<FirestorePlaybackHistory>,
    ): List<FirestorePlaybackHistory> {
        val failedItems = ArrayList<FirestorePlaybackHistory>()
        // An empty list returns at once, so Firestore is never touched.
        if (historyList.isEmpty()) return failedItems
        val writes = ArrayList<Task<Void>>()

        Firebase.firestore.collection(buildFirestorePlaybackHistoryEndpoint(userId)).let { collectionRef ->

            logi { "Updating history items: ${historyList.size}" }

            for (historyItem in historyList) {
                // The document id is the item's id, so two items with the same id target one
                // document and the later set wins.
                writes += collectionRef.document(historyItem.id)
                    .set(Mappers.playbackHistoryToPlaybackHistoryDto.invoke(historyItem))
                    .addOnFailureListener {
                        failedItems.add(historyItem)
                    }
            }
        }

        // The combined task reports on the main thread after each failure listener has run there.
        Tasks.whenAllComplete(writes).await()
        return failedItems
    }

    /**
     * This function does not suspend and never waits on the delete tasks, so a failed delete is
     * neither reported nor logged.
     */
    override fun batchDeleteEpisodeProgresses(userId: String, historyList: List<EpisodePlaybackHistory>) {
        if (historyList.isEmpty()) return

        Firebase.firestore.collection(buildFirestorePlaybackHistoryEndpoint(userId)).let { collectionRef ->
            for (historyItem in historyList) {
                logi { "Delete document: ${historyItem.episodeId}" }
                // Documents are keyed by episodeId here, while saves key them by
                // FirestorePlaybackHistory.id.
                collectionRef.document(historyItem.episodeId).delete()
            }
        }
    }

    // Suspends until the task succeeds, fails or is cancelled.
    private suspend inline fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
        addOnSuccessListener { continuation.resume(it) }
        // A failure reaches the caller as the task's exception.
        addOnFailureListener { continuation.resumeWithException(it) }
        // On cancellation the caller sees a CancellationException, not a value.
        addOnCanceledListener { continuation.cancel() }
    }

    companion object {
        private const val LOCAL_TIMESTAMP = "local_timestamp"
        /**
         * For example, userId "u1" gives the path "users/u1/playback_history/".
         */
        fun buildFirestorePlaybackHistoryEndpoint(userId: String) = "users/$userId/playback_history/"
    }
}
