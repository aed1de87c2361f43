/*
 * Bundles a progress snapshot with a BigDecimal speed; as a plain class, it compares by identity.
 */
package no.cysato.core.model.playback

import java.math.BigDecimal

class PlaybackProgressHolder(
    val progress: PlaybackProgress,
    val speed: BigDecimal
)
