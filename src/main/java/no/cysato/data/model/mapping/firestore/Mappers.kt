/*
 * Converts playback progress between the Firestore document shape, the shared
 * FirestorePlaybackHistory model, the unsynced-item entity and local EpisodePlaybackHistory. Local
 * history enters through the episode mapper and leaves as a PlaybackHistoryDto. Remote documents
 * come back as FirestorePlaybackHistory and then go to the entity or, paired with an episode, to
 * EpisodePlaybackHistory. The Firestore-side models hold position in whole units converted with
 * millisToSeconds/secondsToMillis, while EpisodePlaybackHistory holds milliseconds.
 */
package no.cysato.data.model.mapping.firestore

import com.google.firebase.Timestamp
import no.cysato.core.model.episode.EpisodePlaybackHistory
import no.cysato.core.model.firestore.FirestorePlaybackHistory
import no.cysato.data.model.db.UnSyncedFirestoreItemEntity
import no.cysato.data.model.dto.firestore.PlaybackHistoryDto
import no.cysato.data.model.dto.firestore.ProgressStateDto
import no.cysato.data.progresssync.ProgressSyncEpisodeMappingContainer
import no.cysato.utils.Mapper
import no.cysato.utils.millisToSeconds
import no.cysato.utils.secondsToMillis
import java.util.Date

object Mappers {
    /**
     * Runs each mapper body with the source object as receiver, so its fields can be read without
     * a prefix.
     */
    private fun <T, U> build(action: T.() -> U): Mapper<T, U> = Mapper.build { it.action() }

    val playbackHistoryDtoToPlaybackHistory: Mapper<PlaybackHistoryDto, FirestorePlaybackHistory> = build {
        // A missing localTimestamp becomes Date(0), the epoch. The progress Double is truncated
        // toward zero, so 12.9 becomes 12.
        FirestorePlaybackHistory(
            id = id,
            localTimestamp = localTimestamp?.toDate() ?: Date(0),
            position = content.progress.toInt(),
            finished = content.finished,
            source = source
        )
    }

    val playbackHistoryToPlaybackHistoryDto: Mapper<FirestorePlaybackHistory, PlaybackHistoryDto> = build {
        // The content is built by the progress mapper below, so this direction and
        // playbackHistoryDtoToPlaybackHistory agree on position and finished.
        PlaybackHistoryDto(
            content = playbackHistoryToProgressStateDto(this),
            id = id,
            localTimestamp = Timestamp(localTimestamp),
            source = source
        )
    }

    val playbackHistoryToProgressStateDto: Mapper<FirestorePlaybackHistory, ProgressStateDto> = build {
        ProgressStateDto(
            finished = finished,
            progress = position.toDouble()
        )
    }

    val episodePlaybackHistoryToFirestorePlaybackHistory: Mapper<EpisodePlaybackHistory, FirestorePlaybackHistory> = build {
        // The value from millisToSeconds is cut to an Int. Any fractional part is lost, so mapping
        // back through secondsToMillis may not restore the original lastPosition.
        FirestorePlaybackHistory(
            id = episodeId,
            localTimestamp = updatedAt,
            // Locally produced entries are tagged with the client identifier
            source = "android-1.0.0(1)",
            position = millisToSeconds(lastPosition).toInt(),
            finished = finished
        )
    }

    /**
     * The stored serverTimestamp is not carried over; it is always the local one (see below).
     */
    val unsyncedFirestoreItemEntityToFirestorePlaybackHistory: Mapper<UnSyncedFirestoreItemEntity, FirestorePlaybackHistory> = build {
        FirestorePlaybackHistory(
            id = id,
            localTimestamp = localTimestamp,
            position = position,
            finished = finished,
            source = source
        )
    }

    /**
     * serverTimestamp reuses the entry's localTimestamp, not the time the entity is created.
     */
    val firestorePlaybackHistoryToUnsyncedFirestoreItemEntity: Mapper<FirestorePlaybackHistory, UnSyncedFirestoreItemEntity> = build {
        UnSyncedFirestoreItemEntity(
            id = id,
            serverTimestamp = localTimestamp,
            localTimestamp = localTimestamp,
            finished = finished,
            position = position,
            source = source
        )
    }

    val remoteHistoryDataToEpisodeHistoryData: Mapper<ProgressSyncEpisodeMappingContainer, EpisodePlaybackHistory> = build {
        // The unnamed false fills the parameter that comes after updatedAt, so reordering the
        // constructor's parameters would silently change what receives it.
        EpisodePlaybackHistory(
            episodeId = episode.episodeId,
            lastPosition = secondsToMillis(remotePlaybackHistory.position),
            totalDuration = episode.duration.toMillis(),
            updatedAt = remotePlaybackHistory.localTimestamp,
            false,
            finished = remotePlaybackHistory.finished
        )
    }
}
