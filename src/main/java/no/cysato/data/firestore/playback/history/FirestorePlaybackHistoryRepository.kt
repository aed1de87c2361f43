/*
 * Contract for a user's remote playback history: fetch it, save it in bulk, and delete it in bulk.
 */
package no.cysato.data.firestore.playback.history

import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.EpisodePlaybackHistory
import no.cysato.core.model.firestore.FirestorePlaybackHistory

interface FirestorePlaybackHistoryRepository {

    suspend fun fetchLatestEpisodeProgresses(userId: String): Result<List<FirestorePlaybackHistory>>
    /**
     * The result lists the items whose write failed, so an empty list means every write succeeded.
     */
    suspend fun batchSaveEpisodeProgresses(userId: String, historyList: List<FirestorePlaybackHistory>): List<FirestorePlaybackHistory>
    /**
     * The delete is not suspend, so callers cannot wait for it to finish.
     */
    fun batchDeleteEpisodeProgresses(userId: String, historyList: List<EpisodePlaybackHistory>)
}
