/*
 * Supplies a fixed log message text for resetting playback.
 */
package no.cysato.data.playback

internal object ResetMessage : () -> String {
    override fun invoke() = "Resetting playback"
}
