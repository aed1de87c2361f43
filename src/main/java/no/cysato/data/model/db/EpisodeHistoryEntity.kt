/*
 * Pairs an episode with its download and playback records, either possibly absent.
 */
package no.cysato.data.model.db

data class EpisodeHistoryEntity(
        val episode: EpisodeEntity,
        val downloadItem: DownloadItemEntity?,
        val historyItem: PlaybackHistoryEntity?
)
