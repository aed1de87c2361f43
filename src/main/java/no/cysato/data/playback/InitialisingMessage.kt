/*
 * Supplies a fixed log message text for the start of playback initialization.
 */
package no.cysato.data.playback

internal object InitialisingMessage : () -> String {
    override fun invoke() = "Initialing playback"
}
