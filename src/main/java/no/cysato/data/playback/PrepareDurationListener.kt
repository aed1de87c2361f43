/*
 * Player listener that waits for the ready or ended state. It then pauses the player, unregisters
 * itself and resumes a coroutine with the player's duration.
 */
package no.cysato.data.playback

import com.google.android.exoplayer2.Player

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class PrepareDurationListener(
  private val player: Player,
  private val continuation: CancellableContinuation<Long>
) : Player.EventListener {

  override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    super.onPlayerStateChanged(playWhenReady, playbackState)

    //  Player.STATE_READY = 3
    // Player.STATE_ENDED = 4
    if (playbackState in Player.STATE_READY..Player.STATE_ENDED) {
      player.playWhenReady = false
      player.removeListener(this)
      // The isActive check stops it from resuming a continuation that was already cancelled or
      // resumed.
      continuation.takeIf { it.isActive }?.resume(player.duration)
    }
  }
}
