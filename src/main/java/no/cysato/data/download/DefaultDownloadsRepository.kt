/*
 * Serves download state by combining live progress of running downloads from
 * DownloadProgressDispatcher with stored queue rows from DownloadsDao, mapped to core models. Read
 * methods return flows that map each new DAO emission again, and write methods are suspend calls
 * that change stored rows. Queue callers enqueue an item, peek the next PENDING or IN_PROGRESS
 * one, and then mark it completed or failed; the Boolean from markDownloadFailed tells them
 * whether the item went back to PENDING for another try.
 */
package no.cysato.data.download

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import no.cysato.core.model.download.DownloadFailureReason
import no.cysato.core.model.download.DownloadItemType.EPISODE
import no.cysato.core.model.download.DownloadStatus.COMPLETED
import no.cysato.core.model.download.DownloadStatus.FAILED
import no.cysato.core.model.download.DownloadStatus.IN_PROGRESS
import no.cysato.core.model.download.DownloadStatus.PENDING
import no.cysato.core.model.episode.EpisodeDownload
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.repo.download.DownloadsRepository
import no.cysato.core.repo.download.DownloadsRepositoryParams
import no.cysato.core.repo.download.DownloadsRepositoryParams.SortType.ADDED_AT
import no.cysato.core.repo.download.DownloadsRepositoryParams.SortType.LATEST_PUBLISH_DATE
import no.cysato.data.db.dao.DownloadsDao
import no.cysato.data.download.FailureReason.NETWORK_FAILURE
import no.cysato.data.model.mapping.common.Mappers.dataFailureReasonToCore
import no.cysato.data.model.mapping.common.Mappers.downloadItemEntityToDownloadable
import no.cysato.data.model.mapping.common.Mappers.downloadItemEntityToEpisodeDownload
import no.cysato.data.model.mapping.common.Mappers.downloadableToDownloadItemEntity
import no.cysato.data.model.mapping.common.Mappers.episodeInfoEntityToEpisodeInfo
import no.cysato.utils.loge
import org.threeten.bp.LocalDateTime

class DefaultDownloadsRepository @Inject constructor(
    private val dispatcher: DownloadProgressDispatcher,
    private val downloadsDao: DownloadsDao,
    private val repositoryParams: DownloadsRepositoryParams
) : DownloadsRepository {
    override fun getActiveDownloads(): Flow<Collection<DownloadProgress>> {
        return dispatcher.activeDownloads
    }

    override fun getActiveEpisodeDownloads(): Flow<Collection<DownloadProgress>> {
        // Filters every emission of the dispatcher's collection, so non-episode downloads never
        // reach episode screens.
        return dispatcher.activeDownloads
            .map { downloads -> downloads.filter { it.type == EPISODE.typeId } }
    }

    override fun getAllEpisodeDownloads(): Flow<List<EpisodeDownload>> {
        // mapLatest drops the mapping of an older list once the DAO emits a newer one.
        return downloadsDao.loadDownloadsByType(EPISODE.typeId)
            .mapLatest { downloadItemEntityToEpisodeDownload.listMapper(it) }
    }

    override fun getEpisodeDownloadsCount(): Flow<Int> {
        return downloadsDao.loadDownloadsCountByType(EPISODE.typeId)
    }

    override fun getEpisodeDownload(id: String): Flow<EpisodeDownload?> {
        return downloadsDao.loadDownloadItem(id, EPISODE.typeId)
            .mapLatest { entity ->
                entity?.let { downloadItemEntityToEpisodeDownload(it) }
            }
    }

    override fun getLocalEpisodeDownloads(): Flow<List<EpisodeInfo>> {
        // The sort type is read once, when this method is called, so a flow already returned keeps
        // its query even if the setting changes later.
        return when (repositoryParams.getSortType()) {
            ADDED_AT -> downloadsDao.loadEpisodeDownloadsSortedByAddedAt()
            LATEST_PUBLISH_DATE -> downloadsDao.loadEpisodeDownloadsSortedByLatestEpisode()
        }.mapLatest { episodeInfoEntityToEpisodeInfo.listMapper(it) }
    }

    override suspend fun removeEpisodeDownload(episodeId: String) {
        // Same delete as deleteDownload, with the type fixed to episodes.
        downloadsDao.deleteItem(episodeId, EPISODE.typeId)
    }

    // Download queue repository functions

    override suspend fun enqueueDownload(item: Downloadable) {
        downloadsDao.addToQueue(downloadableToDownloadItemEntity(item))
    }

    override suspend fun peekNextDownload(): Downloadable? {
        // Peeking changes no status, and IN_PROGRESS rows are included, so repeated calls can
        // return the same item until it is marked completed, failed or deleted.
        return downloadsDao
            .getNextItemInQueue(arrayOf(PENDING, IN_PROGRESS))
            ?.let { downloadItemEntityToDownloadable(it) }
    }

    override suspend fun deleteDownload(id: String, type: Int) {
        downloadsDao.deleteItem(id, type)
    }

    override suspend fun markDownloadCompleted(id: String, type: Int, resultFilePath: String) {
        downloadsDao.updateStatus(
            id = id,
            type = type,
            downloadStatus = COMPLETED,
            resultFilePath = resultFilePath
        )
    }

    override suspend fun markDownloadFailed(
        id: String,
        type: Int,
        reason: FailureReason
    ): Boolean {
        // Only network failures are counted and retried; any other reason returns false and marks
        // the stored row FAILED, so the queue does not pick it again.
        if (reason == NETWORK_FAILURE) {
            // A missing row means nothing is written and no retry is offered.
            val entity = downloadsDao.getDownloadItem(id, type) ?: return false
            // This class only ever increments the counter; nothing here resets it on success.
            entity.downloadAttempt += 1

            // With a limit of 3, network failures one to three set PENDING and return true; the
            // fourth makes the count 4, which is above 3, so the row becomes FAILED and false is
            // returned.
            val retry = if (entity.downloadAttempt > DOWNLOAD_RETRY_ATTEMPTS) {
                entity.status = FAILED
                loge { "Download retry attempts exceeded, marking item $id/$type as failed" }
                false
            } else {
                entity.status = PENDING
                true
            }

            // The reason is stored even when the item is retried.
            entity.failureReason = DownloadFailureReason.NETWORK_FAILURE
            entity.updatedAt = LocalDateTime.now()

            downloadsDao.updateDownload(entity)

            return retry
        }

        // A missing row is skipped silently, and false is still returned.
        downloadsDao.getDownloadItem(id, type)?.let { entity ->
            entity.status = FAILED
            entity.failureReason = dataFailureReasonToCore(reason)
            entity.updatedAt = LocalDateTime.now()
            downloadsDao.updateDownload(entity)
        }
        return false
    }

    companion object {
        private const val DOWNLOAD_RETRY_ATTEMPTS = 3
    }
}
