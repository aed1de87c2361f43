/*
 * Converts between database entities, core model classes and the download abstraction, with each
 * conversion held as a Mapper value in a single object. Every mapper is built by a shared helper
 * that runs the body with the source as receiver. Several mappers call others: the episode info
 * mappers reuse episodeEntityToEpisode, and the playable mapper reuses episodeToPlayableMetaData.
 * Mappers that create new rows stamp createdAt with the current local time, so their output
 * depends on when they run. Times cross between threetenbp LocalDateTime and java.util.Date
 * through the system default zone, and failure reasons map across the core and data enums with one
 * lossy case.
 */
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
     * The lambda runs with the input as its receiver, so mapper bodies read source properties
     * unqualified, and Mapper.build gets a plain function that applies it.
     */
    private fun <T, U> build(action: T.() -> U): Mapper<T, U> = Mapper.build { it.action() }

    /**
     * Builds a fresh row from positional arguments: status PENDING, failure reason NONE, the
     * current time and two null fields. Mapping the same item twice gives rows that differ only in
     * that timestamp.
     */
    val downloadableToDownloadItemEntity: Mapper<Downloadable, DownloadItemEntity> = build {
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

    val downloadItemEntityToDownloadable: Mapper<DownloadItemEntity, Downloadable> = build {
        // let exposes the entity as it, because inside the anonymous object a bare id would refer
        // to the object's own override rather than the entity's field.
        let {
            object : Downloadable {
                override val id: String = it.id
                override val type: Int = it.type
                override val url: String = it.url
                override val targetFilePath: String = it.targetFilePath
                override val targetFileName: String? = it.targetFileName
            }
        }
    }

    /**
     * Field-for-field copy; the only rename is sponsored to isSponsored, the reverse of
     * episodeToEpisodeEntity.
     */
    val episodeEntityToEpisode: Mapper<EpisodeEntity, Episode> = build {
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

    val episodeToEpisodeEntity: Mapper<Episode, EpisodeEntity> = build {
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

    /**
     * Reads downloadItem without a null check, unlike episodeHistoryEntityToEpisodeInfo. A missing
     * history item gives position 0 and not finished.
     */
    val episodeInfoEntityToEpisodeInfo: Mapper<EpisodeInfoEntity, EpisodeInfo> = build {
        EpisodeInfo(
            episode = episodeEntityToEpisode(episode),
            downloadStatus = downloadItem.status,
            downloadFailureReason = downloadItem.failureReason,
            filePath = downloadItem.resultFilePath,
            lastPlaybackPosition = historyItem?.lastPosition ?: 0,
            finished = historyItem?.finished ?: false
        )
    }

    /**
     * With no download item the episode gets no file path, status NONE and failure reason NONE.
     */
    val episodeHistoryEntityToEpisodeInfo: Mapper<EpisodeHistoryEntity, EpisodeInfo> = build {
        // As in episodeInfoEntityToEpisodeInfo, a missing history item gives position 0 and not
        // finished.
        EpisodeInfo(
            episode = episodeEntityToEpisode(episode),
            filePath = downloadItem?.resultFilePath,
            downloadFailureReason = downloadItem?.failureReason ?: DownloadFailureReason.NONE,
            downloadStatus = downloadItem?.status ?: DownloadStatus.NONE,
            lastPlaybackPosition = historyItem?.lastPosition ?: 0,
            finished = historyItem?.finished ?: false
        )
    }

    val episodeInfoToEpisode: Mapper<EpisodeInfo, Episode> = build {
        // Builds a new Episode from the nested episode's fields instead of returning that
        // instance, and drops download and playback state.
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

    val episodeInfoToEpisodeEntity: Mapper<EpisodeInfo, EpisodeEntity> = build {
        // Same field mapping as episodeToEpisodeEntity but read from the nested episode, so
        // download and history data are not stored by this conversion.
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

    val episodeToPlayableMetaData: Mapper<Episode, PlayableMetaData> = build {
        // The series title fills the artist slot and description is always null, so the episode
        // text never reaches playback metadata.
        PlayableMetaData(
            title = title,
            artist = seriesTitle,
            description = null,
            coverUrl = imageUrl
        )
    }

    val downloadItemEntityToEpisodeDownload: Mapper<DownloadItemEntity, EpisodeDownload> = build {
        // The download row's id is taken as the episode id, so download rows for episodes are
        // keyed by episodeId.
        EpisodeDownload(
            episodeId = id,
            downloadStatus = status,
            downloadFailureReason = failureReason,
            path = resultFilePath
        )
    }

    val episodeToPlaybackHistoryEntity: Mapper<Episode, PlaybackHistoryEntity> = build {
        // Starts an unhidden, unfinished history at position 0; duration.toMillis() turns a
        // 30-minute episode into 1800000.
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
        build {
            // createdAt is always the current time, even when an existing history is mapped.
            // updatedAt goes from epoch millis to a local time in the system zone: epoch 0 on a
            // UTC+1 device becomes 1970-01-01T01:00.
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
        build {
            // Reverses the zone conversion above with the same system zone, so a round trip keeps
            // the epoch millis as long as the device zone does not change between calls.
            EpisodePlaybackHistory(
                episodeId = id,
                totalDuration = duration,
                lastPosition = lastPosition,
                updatedAt = updatedAt?.let {
                    // A null updatedAt becomes Date(), the current time, so a row that was never
                    // updated reads as just updated.
                    Date(it.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
                } ?: Date(),
                hidden = hidden,
                finished = finished
            )
        }

    /**
     * filePath is passed unchanged and is null when the episode is not downloaded.
     */
    val episodeInfoToPlayable: Mapper<EpisodeInfo, Playable> = build {
        // Playback resumes at the stored last position; localPath lets the player prefer a
        // downloaded file over streamUrl.
        Playable(
            id = episode.episodeId,
            type = PlaybackItemType.EPISODE.typeId,
            streamUrl = episode.streamUrl,
            localPath = filePath,
            metaData = episodeToPlayableMetaData(episode),
            startPosition = lastPlaybackPosition
        )
    }

    val episodeToPlaybackReportEntity: Mapper<Episode, PlaybackReportEntity> = build {
        // A fresh report starts with an empty report id, position 0 and not sent, with no update
        // time yet.
        PlaybackReportEntity(
            id = episodeId,
            type = PlaybackItemType.EPISODE.typeId,
            reportId = "",
            createdAt = LocalDateTime.now(),
            updatedAt = null,
            position = 0,
            isSent = false
        )
    }

    //core <-> data failure reason mappers
    val coreFailureReasonToData: Mapper<DownloadFailureReason, FailureReason> = build {
        // The when is an expression over an enum, so it must list every core constant, and adding
        // one breaks compilation until it is mapped.
        when (this) {
            DownloadFailureReason.NONE -> FailureReason.NONE
            DownloadFailureReason.UNKNOWN -> FailureReason.UNKNOWN
            DownloadFailureReason.NETWORK_FAILURE -> FailureReason.NETWORK_FAILURE
            DownloadFailureReason.FILE_IO_FAILURE -> FailureReason.FILE_IO_FAILURE
            DownloadFailureReason.CONTENT_UNAVAILABLE -> FailureReason.CONTENT_UNAVAILABLE
            // Because of this branch, core UNAUTHORIZED goes to data UNKNOWN and comes back as
            // core UNKNOWN.
            DownloadFailureReason.UNAUTHORIZED -> {
                //treated as unknown in this direction
                FailureReason.UNKNOWN
            }
        }
    }

    val dataFailureReasonToCore: Mapper<FailureReason, DownloadFailureReason> = build {
        // Each data value has its own core counterpart here, but data UNAUTHORIZED still comes
        // back as UNKNOWN after a trip through coreFailureReasonToData.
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
