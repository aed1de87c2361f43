/*
 * Unlike EpisodeHistoryEntity, the download record here is required; playback may be null.
 */
package no.cysato.data.model.db

data class EpisodeInfoEntity(
        val episode: EpisodeEntity,
        val downloadItem: DownloadItemEntity,
        val historyItem: PlaybackHistoryEntity?
)
