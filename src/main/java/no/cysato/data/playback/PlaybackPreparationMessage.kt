/*
 * Supplies a fixed log message text for preparing playback and retrieving the duration.
 */
package no.cysato.data.playback

internal object PlaybackPreparationMessage : () -> String {
    override fun invoke() = "Playback preparation, retrieving duration"
}
