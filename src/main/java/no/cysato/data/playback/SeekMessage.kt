/*
 * Supplies a fixed log message text for seek operations.
 */
package no.cysato.data.playback

internal object SeekMessage : () -> String {
    override fun invoke() = "Seeking to position: position"
}
