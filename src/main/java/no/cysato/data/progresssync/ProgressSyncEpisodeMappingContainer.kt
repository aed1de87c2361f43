package no.cysato.data.progresssync

import no.cysato.core.model.episode.Episode
import no.cysato.core.model.firestore.FirestorePlaybackHistory

/**
 * Pairs a local episode with its remote playback history.
 */
data class ProgressSyncEpisodeMappingContainer(
    val episode: Episode,
    val remotePlaybackHistory: FirestorePlaybackHistory
)
