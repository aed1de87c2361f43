/*
 * Supplies a fixed log message text for stopping playback.
 */
package no.cysato.data.playback

internal object StopMessage : () -> String {
    override fun invoke() = "Stopping playback"
}
