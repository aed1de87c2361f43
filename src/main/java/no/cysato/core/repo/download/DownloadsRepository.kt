/*
 * Declares operations for episode downloads: observing saved episodes, counts and live progress as
 * flows, adding items, looking at the next one, and recording completion, failure or removal. Most
 * write calls identify a download by an id together with an int type.
 */
package no.cysato.core.repo.download

import kotlinx.coroutines.flow.Flow
import no.cysato.core.model.episode.EpisodeDownload
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.data.download.DownloadProgress
import no.cysato.data.download.Downloadable
import no.cysato.data.download.FailureReason

interface DownloadsRepository {
    fun getLocalEpisodeDownloads(): Flow<List<EpisodeInfo>>
    fun getActiveEpisodeDownloads(): Flow<Collection<DownloadProgress>>
    fun getEpisodeDownloadsCount(): Flow<Int>

    suspend fun peekNextDownload(): Downloadable?

    fun getEpisodeDownload(id: String): Flow<EpisodeDownload?>
    fun getAllEpisodeDownloads(): Flow<Collection<EpisodeDownload>>
    fun getActiveDownloads(): Flow<Collection<DownloadProgress>>

    suspend fun enqueueDownload(item: Downloadable)

    suspend fun markDownloadCompleted(id: String, type: Int, resultFilePath: String)
    suspend fun markDownloadFailed(
        id: String, type: Int, reason: FailureReason,
    ): Boolean

    /**
     * Unlike deleteDownload, this takes only an episode id, not the id and type pair.
     */
    suspend fun removeEpisodeDownload(episodeId: String)
    suspend fun deleteDownload(id: String, type: Int)
}
