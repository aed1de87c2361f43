package no.cysato.data.playback

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import kotlinx.coroutines.suspendCancellableCoroutine
import no.cysato.core.model.playback.Playable
import no.cysato.utils.logv

/**
 * Prepares the given playable media source with the specified player, optionally seeking to a given start position.
 *
 * This method suspends the calling coroutine until the player determines the duration of the media item.
 * Playback is requested right after preparation, from the start position or from the beginning if no positive position is provided.
 *
 * @param player The [SimpleExoPlayer] instance used to manage the playback.
 * @param source The [MediaSource] representing the media to be played.
 * @param playable The [Playable] object containing metadata for the current media, such as its start position.
 *
 * The function:
 * 1. Adds a listener to the player to monitor playback state changes.
 * 2. Starts media preparation with the given source.
 * 3. Seeks to the specified start position if it is greater than zero.
 * 4. Sets the player to begin playback (`playWhenReady` is set to true).
 *
 * Cancellation of the coroutine removes the attached listener.
 */
internal suspend fun ExoPlayerPlaybackHandler.prepareAndWaitForDuration(
    player: SimpleExoPlayer,
    source: MediaSource,
    playable: Playable
) = suspendCancellableCoroutine<Long> { continuation ->
    // Waits until duration gets set
    val listener = PrepareDurationListener(player, continuation)
    // The listener is attached before prepare() so the duration update cannot arrive before anyone
    // is listening.
    player.addListener(listener)

    // Removes the listener on cancellation so it no longer holds or resumes a cancelled
    // continuation.
    continuation.invokeOnCancellation {
        player.removeListener(listener)
    }

    // Preparation starts only after the listener and the cancellation handler are in place.
    player.prepare(source)

    // Seeks to the start position when it is positive
    if (playable.startPosition > 0) {
        logv { "Starting from position: ${playable.startPosition}" }
        // A start position of zero or less skips the seek, so playback starts from the beginning.
        player.seekTo(playable.startPosition)
    }

    // Starts the playback
    player.playWhenReady = true
}
