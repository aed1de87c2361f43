/*
 * Builds a log message that includes the requested playback speed.
 */
package no.cysato.data.playback

internal class SpeedMessage(val speed: Float) : () -> String {
    override fun invoke() = "Changing playback speed: $speed"
}
