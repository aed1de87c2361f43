/*
 * Supplies a fixed log message text for toggling active playback.
 */
package no.cysato.data.playback

internal object ToggleMessage : () -> String {
    override fun invoke() = "Toggling active playback"
}
