/*
 * Builds a rewind log message that includes the given increment value.
 */
package no.cysato.data.playback

internal class RewindMessage(val increment: Long) : () -> String {
    override fun invoke() = "Performing rewind: $increment"
}
