/*
 * Immutable snapshot of playback: the current playable, its state, flags and an optional error.
 */
package no.cysato.core.model.playback

import no.cysato.core.model.common.DataSourceError

data class PlaybackStateHolder(
    val playable: Playable?,
    val state: PlaybackState,
    val isPlaying: Boolean,
    val isLoading: Boolean,
    val playRequested: Boolean,
    val error: DataSourceError? = null
)
