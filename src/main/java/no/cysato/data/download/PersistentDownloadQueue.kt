/*
 * Backs the download queue with DownloadsRepository, forwarding each call unchanged, so queue
 * state lives in the repository rather than in this object. Retry decisions in markFailed and the
 * storage of the completed file path are left entirely to the repository.
 */
package no.cysato.data.download

import no.cysato.core.repo.download.DownloadsRepository
import javax.inject.Inject

class PersistentDownloadQueue @Inject constructor(
    private val downloadsRepository: DownloadsRepository,
) : DownloadQueue {

    override suspend fun enqueueNew(item: Downloadable) = downloadsRepository.enqueueDownload(item)

    override suspend fun peekNext(): Downloadable? = downloadsRepository.peekNextDownload()

    /**
     * Cancel and delete both just delete the stored entry.
     */
    override suspend fun cancel(id: String, type: Int) = downloadsRepository.deleteDownload(id, type)

    override suspend fun delete(id: String, type: Int) = downloadsRepository.deleteDownload(id, type)

    override suspend fun markCompleted(id: String, type: Int, resultFilePath: String) =
        downloadsRepository.markDownloadCompleted(id, type, resultFilePath)

    override suspend fun markFailed(id: String, type: Int, reason: FailureReason): Boolean =
        downloadsRepository.markDownloadFailed(id, type, reason)

}
