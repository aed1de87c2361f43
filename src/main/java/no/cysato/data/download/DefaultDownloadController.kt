/*
 * Turns episodes into download queue entries and hands them to the scheduler once storage
 * permission and free space have been checked. It also removes a finished download by deleting its
 * stored file and its repository record. Enqueue failures come back as Result.Error instead of
 * being thrown, while removal errors are only logged.
 */
package no.cysato.data.download

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take

import no.cysato.core.interactor.download.DownloadController
import no.cysato.core.model.common.DataSourceError
import no.cysato.core.model.common.Result
import no.cysato.core.model.download.DownloadItemType
import no.cysato.core.model.download.NoStoragePermissionError
import no.cysato.core.model.download.StorageSpaceLowError
import no.cysato.core.model.episode.Episode
import no.cysato.core.repo.download.DownloadsRepository
import no.cysato.utils.logd
import no.cysato.utils.loge
import no.cysato.utils.logw

class DefaultDownloadController @Inject constructor(
    private val storageManager: DownloadStorageManager,
    private val downloadScheduler: DownloadScheduler,
    private val downloadsRepository: DownloadsRepository
) : DownloadController {


    /**
     * Any Throwable from building the directory, file name or schedule becomes a DataSourceError,
     * so callers only need to inspect the Result.
     */
    override suspend fun enqueueEpisode(episode: Episode): Result<Boolean> {
        return try {
            enqueueInternal(episode)
        } catch (e: Throwable) {
            Result.Error(DataSourceError("Unable to enqueue download", e))
        }
    }

    private fun enqueueInternal(episode: Episode): Result<Boolean> {
        val downloadUrl = episode.streamUrl
        val targetFileName = createEpisodeFileName(episode)
        // The directory is created here, before the checks below, so it exists even when
        // permission or space is refused.
        val episodeDownloadDir =
            storageManager.getDownloadsRootDir(CONTENT_EPISODE, createIfNotExist = true)

        val downloadQueueItem = DownloadQueueItem(
            id = episode.episodeId,
            type = DownloadItemType.EPISODE.typeId,
            targetFilePath = episodeDownloadDir,
            url = downloadUrl,
            targetFileName = targetFileName
        )

        // Permission is checked first, so a missing permission is reported even if space is also
        // low; Success(true) only means the item was scheduled.
        return when {
            !storageManager.hasExternalStoragePermissions() -> {
                Result.Error(NoStoragePermissionError())
            }

            !storageManager.hasEnoughFreeSpace(downloadQueueItem.targetFilePath) -> {
                Result.Error(StorageSpaceLowError())
            }

            else -> {
                downloadScheduler.scheduleDownload(downloadQueueItem)
                Result.Success(true)
            }
        }
    }

    override suspend fun cancelEpisodeDownload(episodeId: String) {
        downloadScheduler.cancelDownload(episodeId, DownloadItemType.EPISODE.typeId)
    }

    /**
     * Returns true only when a file was actually deleted; the repository record is removed in
     * every case, including when the lookup throws or no path is stored.
     */
    override suspend fun removeDownloadedEpisode(episodeId: String): Boolean {
        logd { "Removing episode download: $episodeId" }
        var removedEpisode = false

        try {
            // take(1) stops after the first emitted record; single throws if the flow completes
            // empty, which lands in the catch below.
            val episodeDownload = downloadsRepository.getEpisodeDownload(episodeId).take(1).single()
            val path = episodeDownload?.path
            if (path != null) {
                // File.delete returns false when the file is already gone, so removedEpisode stays
                // false.
                removedEpisode = File(path).delete()
                logd { "File $path removed: $removedEpisode" }
            } else {
                logw { "No downloads record or file path available to remove" }
            }
        } catch (throwable: Throwable) {
            loge(throwable) { "Download removal error" }
        }

        downloadsRepository.removeEpisodeDownload(episodeId)
        return removedEpisode
    }


    private fun createEpisodeFileName(episode: Episode) =
        storageManager.createDownloadFileName(episode.streamUrl, id = episode.episodeId)

    companion object {
        // Name of the downloads subdirectory that holds episode files
        private const val CONTENT_EPISODE = "episodes"
    }
}
