/*
 * Declares one step that turns the current playback speed into the next.
 */
package no.cysato.core.interactor.playback

import java.math.BigDecimal

interface PlaybackSpeedHandler {
    fun newValue(oldValue: BigDecimal): BigDecimal
}
