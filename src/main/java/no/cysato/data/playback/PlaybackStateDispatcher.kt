/*
 * Exposes playback progress and playback state as flows; the state flow drives the queue-end
 * tracker.
 */
package no.cysato.data.playback

import kotlinx.coroutines.flow.Flow
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.model.playback.PlaybackStateHolder

interface PlaybackStateDispatcher {
    val activePlaybackProgress: Flow<PlaybackProgress>
    val playbackState: Flow<PlaybackStateHolder>
}
