/*
 * Toggles playback speed between 1.0 and 1.5. An old value matching 1.0 via sameAs gives 1.5, and
 * any other value, such as 1.5 or 2.0, returns to 1.0.
 */
package no.cysato.data.playback.politiken

import java.math.BigDecimal
import no.cysato.core.interactor.playback.PlaybackSpeedHandler
import no.cysato.utils.sameAs

class PolitikenPlaybackSpeedHandler : PlaybackSpeedHandler {

    override fun newValue(oldValue: BigDecimal): BigDecimal = when {
        oldValue.sameAs(PLAYBACK_SPEED_1x) -> PLAYBACK_SPEED_1p5x
        else -> PLAYBACK_SPEED_1x
    }

    companion object {

        private val PLAYBACK_SPEED_1x = 1.0f.toString().toBigDecimal()
        private val PLAYBACK_SPEED_1p5x = 1.50f.toString().toBigDecimal()
    }
}
