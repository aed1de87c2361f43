/*
 * Formats a speed with at most two decimals and no trailing zeros, so 1.50 becomes "1.5", inside
 * the tv_playback_speed_format string.
 */
package no.cysato.presentation.common.content

import android.content.Context
import java.math.BigDecimal
import java.text.DecimalFormat
import no.cysato.R

class PlaybackSpeedFormatter(private val context: Context) {

    fun formatPlaybackSpeed(speed: BigDecimal): String =
        context.getString(R.string.tv_playback_speed_format, PLAYBACK_SPEED_FORMAT.format(speed))

    companion object {
        private val PLAYBACK_SPEED_FORMAT = DecimalFormat("0.##");
    }
}
