/*
 * Toggles playback speed between 1.0 and 1.25. An old value matching 1.0 via sameAs gives 1.25,
 * while anything else, for example 1.25 or 0.5, resets to 1.0.
 */
package no.cysato.data.playback.prj

import java.math.BigDecimal
import no.cysato.core.interactor.playback.PlaybackSpeedHandler
import no.cysato.utils.sameAs

class PrjPlaybackSpeedHandler : PlaybackSpeedHandler {

    override fun newValue(oldValue: BigDecimal): BigDecimal = when {
        oldValue.sameAs(PLAYBACK_SPEED_1x) -> PLAYBACK_SPEED_1p25x
        else -> PLAYBACK_SPEED_1x
    }

    companion object {

        private val PLAYBACK_SPEED_1x = 1.0f.toString().toBigDecimal()
        private val PLAYBACK_SPEED_1p25x = 1.25f.toString().toBigDecimal()
    }
}
