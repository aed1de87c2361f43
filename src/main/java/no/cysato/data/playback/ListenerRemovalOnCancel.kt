/*
 * Completion handler that removes the given duration listener from the player whenever it is
 * invoked, whether the cause is null or an error.
 */
package no.cysato.data.playback

import com.google.android.exoplayer2.Player

internal class ListenerRemovalOnCancel(
  private val player: Player,
  private val listener: PrepareDurationListener
) : (Throwable?) -> Unit {

  override fun invoke(cause: Throwable?) {
    player.removeListener(listener)
  }
}
