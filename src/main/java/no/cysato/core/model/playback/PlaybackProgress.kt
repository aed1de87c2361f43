/*
 * Pairs a playable item with its current position and total duration in milliseconds.
 */
package no.cysato.core.model.playback

data class PlaybackProgress(
    val playable: Playable,
    val currentPositionMillis: Long,
    val totalDurationMillis: Long
)
