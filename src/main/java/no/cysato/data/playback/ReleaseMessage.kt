/*
 * Supplies a fixed log message text for disposing the player runtime.
 */
package no.cysato.data.playback

internal object ReleaseMessage : () -> String {
    override fun invoke() = "Initiating player runtime disposal"
}
