/*
 * Holds the current playable, if any, with flags for whether playback is active and ready.
 */
package no.cysato.presentation.playback

import no.cysato.core.model.playback.Playable

data class ActivePlaybackState(
    val playable: Playable?,
    val isActive: Boolean,
    val isReady: Boolean,
)
