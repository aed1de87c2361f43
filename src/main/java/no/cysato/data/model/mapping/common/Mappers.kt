package no.cysato.data.model.mapping.common

import java.util.Date

import no.cysato.core.model.download.DownloadFailureReason
import no.cysato.core.model.download.DownloadStatus
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeDownload
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.episode.EpisodePlaybackHistory
import no.cysato.core.model.playback.Playable
import no.cysato.core.model.playback.PlayableMetaData
import no.cysato.core.model.playback.PlaybackItemType
import no.cysato.data.download.Downloadable
import no.cysato.data.download.FailureReason
import no.cysato.data.model.db.DownloadItemEntity
import no.cysato.data.model.db.EpisodeEntity
import no.cysato.data.model.db.EpisodeHistoryEntity
import no.cysato.data.model.db.EpisodeInfoEntity
import no.cysato.data.model.db.PlaybackHistoryEntity
import no.cysato.data.model.db.PlaybackReportEntity
import no.cysato.utils.Mapper

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

@Suppress("MemberVisibilityCanBePrivate")
object Mappers {
    /**
     * The arguments are positional, so their order must follow the DownloadItemEntity constructor.
     * A new item has no result path yet, is created now, and starts PENDING with no failure
     * reason.
     */
    val downloadableToDownloadItemEntity: Mapper<Downloadable, DownloadItemEntity> = Mapper.build {
        DownloadItemEntity(
            id,
            type,
            url,
            targetFilePath,
            targetFileName,
            null,
            LocalDateTime.now(),
            null,
            DownloadStatus.PENDING,
            DownloadFailureReason.NONE
        )
    }

    val downloadItemEntityToDownloadable: Mapper<DownloadItemEntity, Downloadable> = Mapper.build {
        // The properties take their values when the object is built, so later changes to the
        // entity are not seen.
        let {
            object : Downloadable {
                override val id: String = it.id
                override val type: Int = it.type
                override val url: String = it.url
                override val targetFilePath: String = it.targetFilePath
                override val targetFileName: String = it.targetFileName
            }
        }
    }

    val episodeEntityToEpisode: Mapper<EpisodeEntity, Episode> = Mapper.build {
        Episode(
            episodeId = episodeId,
            title = title,
            seriesTitle = seriesTitle,
            seriesId = seriesId,
            description = description,
            duration = duration,
            access = access,
            publishDate = publishDate,
            streamUrl = streamUrl,
            imageUrl = imageUrl,
            isSponsored = sponsored
        )
    }

    val episodeToEpisodeEntity: Mapper<Episode, EpisodeEntity> = Mapper.build {
        EpisodeEntity(
            episodeId = episodeId,
            title = title,
            seriesTitle = seriesTitle,
            seriesId = seriesId,
            description = description,
            duration = duration,
            access = access,
            publishDate = publishDate,
            streamUrl = streamUrl,
            imageUrl = imageUrl,
            sponsored = isSponsored
        )
    }

    val episodeInfoEntityToEpisodeInfo: Mapper<EpisodeInfoEntity, EpisodeInfo> = Mapper.build {
        // Here the download item is required. With no history item the episode starts at position
        // 0 and is not finished.
        EpisodeInfo(
            episode = episodeEntityToEpisode(episode),
            status = downloadItem.status,
            failureReason = downloadItem.failureReason,
            filePath = downloadItem.resultFilePath,
            lastPlaybackPosition = historyItem?.lastPosition ?: 0,
            finished = historyItem?.finished ?: false
        )
    }

    /**
     * With no download item the episode gets an empty file path, status NONE and failure reason
     * NONE, so nothing null reaches EpisodeInfo.
     */
    val episodeHistoryEntityToEpisodeInfo: Mapper<EpisodeHistoryEntity, EpisodeInfo> = Mapper.build {
        EpisodeInfo(
            episode = episodeEntityToEpisode(episode),
            filePath = downloadItem?.resultFilePath ?: "",
            failureReason = downloadItem?.failureReason ?: DownloadFailureReason.NONE,
            status = downloadItem?.status ?: DownloadStatus.NONE,
            lastPlaybackPosition = historyItem?.lastPosition ?: 0,
            finished = historyItem?.finished ?: false
        )
    }

    /**
     * Builds a new Episode from the nested episode's fields instead of returning the nested
     * instance.
     */
    val episodeInfoToEpisode: Mapper<EpisodeInfo, Episode> = Mapper.build {
        Episode(
            episodeId = episode.episodeId,
            title = episode.title,
            seriesTitle = episode.seriesTitle,
            seriesId = episode.seriesId,
            description = episode.description,
            duration = episode.duration,
            access = episode.access,
            publishDate = episode.publishDate,
            streamUrl = episode.streamUrl,
            imageUrl = episode.imageUrl,
            isSponsored = episode.isSponsored
        )
    }

    val episodeInfoToEpisodeEntity: Mapper<EpisodeInfo, EpisodeEntity> = Mapper.build {
        EpisodeEntity(
            episodeId = episode.episodeId,
            title = episode.title,
            seriesTitle = episode.seriesTitle,
            seriesId = episode.seriesId,
            description = episode.description,
            duration = episode.duration,
            access = episode.access,
            publishDate = episode.publishDate,
            streamUrl = episode.streamUrl,
            imageUrl = episode.imageUrl,
            sponsored = episode.isSponsored
        )
    }

    val episodeToPlayableMetaData: Mapper<Episode, PlayableMetaData> = Mapper.build {
        // No progress is taken from the episode.
        PlayableMetaData(
            title = title,
            subtitle = seriesTitle,
            progress = null,
            imageUrl = imageUrl
        )
    }

    val downloadItemEntityToEpisodeDownload: Mapper<DownloadItemEntity, EpisodeDownload> = Mapper.build {
        EpisodeDownload(
            id = id,
            status = status,
            failureReason = failureReason,
            resultFilePath = resultFilePath
        )
    }

    val episodeToPlaybackHistoryEntity: Mapper<Episode, PlaybackHistoryEntity> = Mapper.build {
        PlaybackHistoryEntity(
            id = episodeId,
            type = PlaybackItemType.EPISODE.typeId,
            createdAt = LocalDateTime.now(),
            lastPosition = 0,
            updatedAt = null,
            finished = false,
            duration = duration.toMillis(),
            hidden = false
        )
    }

    val episodePlaybackHistoryToPlaybackHistoryEntity: Mapper<EpisodePlaybackHistory, PlaybackHistoryEntity> =
        Mapper.build {
            PlaybackHistoryEntity(
                id = episodeId,
                type = PlaybackItemType.EPISODE.typeId,
                createdAt = LocalDateTime.now(),
                lastPosition = lastPosition,
                updatedAt = Instant.ofEpochMilli(updatedAt.time).atZone(ZoneId.systemDefault())
                    .toLocalDateTime(),
                finished = finished,
                duration = totalDuration,
                hidden = hidden
            )
        }

    val playbackHistoryEntityToEpisodePlaybackHistory: Mapper<PlaybackHistoryEntity, EpisodePlaybackHistory> =
        Mapper.build {
            EpisodePlaybackHistory(
                episodeId = id,
                totalDuration = duration,
                lastPosition = lastPosition,
                updatedAt = updatedAt?.let {
                    // A history entry that was never updated reads as updated at the moment of
                    // mapping. The system default zone must match the one used when storing in
                    // episodePlaybackHistoryToPlaybackHistoryEntity, or the time shifts by the
                    // zone offset.
                    Date(it.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
                } ?: Date(),
                hidden = hidden,
                finished = finished
            )
        }

    /**
     * filePath is passed unchanged and can be an empty string when the info came from
     * episodeHistoryEntityToEpisodeInfo.
     */
    val episodeInfoToPlayable: Mapper<EpisodeInfo, Playable> = Mapper.build {
        Playable(
            id = episode.episodeId,
            type = PlaybackItemType.EPISODE.typeId,
            streamUrl = episode.streamUrl,
            filePath = filePath,
            metadata = episodeToPlayableMetaData(episode),
            lastPlaybackPosition = lastPlaybackPosition
        )
    }

    val episodeToPlaybackReportEntity: Mapper<Episode, PlaybackReportEntity> = Mapper.build {
        // A fresh report starts with an empty stream URL, position 0 and success false, with no
        // update time yet.
        PlaybackReportEntity(
            id = episodeId,
            type = PlaybackItemType.EPISODE.typeId,
            streamUrl = "",
            createdAt = LocalDateTime.now(),
            updatedAt = null,
            position = 0,
            success = false
        )
    }

    //core <-> data failure reason mappers
    val coreFailureReasonToData: Mapper<DownloadFailureReason, FailureReason> = Mapper.build {
        // The when is used as a value, so it must cover every enum entry, and a new entry fails to
        // compile until it is mapped.
        when (this) {
            DownloadFailureReason.NONE -> FailureReason.NONE
            DownloadFailureReason.UNKNOWN -> FailureReason.UNKNOWN
            DownloadFailureReason.NETWORK_FAILURE -> FailureReason.NETWORK_FAILURE
            DownloadFailureReason.FILE_IO_FAILURE -> FailureReason.FILE_IO_FAILURE
            DownloadFailureReason.CONTENT_UNAVAILABLE -> FailureReason.CONTENT_UNAVAILABLE
            // Because of this branch, a core UNAUTHORIZED that goes to data and back comes out as
            // UNKNOWN, not UNAUTHORIZED.
            DownloadFailureReason.UNAUTHORIZED -> {
                //treated as unknown in this direction
                FailureReason.UNKNOWN
            }
        }
    }

    /**
     * Every data reason has its own core reason here, so this direction loses nothing.
     */
    val dataFailureReasonToCore: Mapper<FailureReason, DownloadFailureReason> = Mapper.build {
        when (this) {
            FailureReason.NONE -> DownloadFailureReason.NONE
            FailureReason.NETWORK_FAILURE -> DownloadFailureReason.NETWORK_FAILURE
            FailureReason.UNKNOWN -> DownloadFailureReason.UNKNOWN
            FailureReason.FILE_IO_FAILURE -> DownloadFailureReason.FILE_IO_FAILURE
            FailureReason.CONTENT_UNAVAILABLE -> DownloadFailureReason.CONTENT_UNAVAILABLE
            FailureReason.UNAUTHORIZED -> DownloadFailureReason.UNAUTHORIZED
        }
    }
}
