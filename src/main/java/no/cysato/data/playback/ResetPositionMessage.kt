/*
 * Supplies a fixed log message text for resetting the initial position.
 */
package no.cysato.data.playback

internal object ResetPositionMessage : () -> String {
    override fun invoke() = "Resetting initial position"
}
