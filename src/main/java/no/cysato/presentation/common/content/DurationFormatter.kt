/*
 * Turns durations into short text, either as localized hour and minute words or as a
 * minutes:seconds clock. Each public method first divides the seconds by a playback speed
 * modifier; formatDuration then joins the non-zero parts with spaces, and any total under a minute
 * becomes "<1" minutes.
 */
package no.cysato.presentation.common.content

import android.content.Context
import no.cysato.R
import no.cysato.utils.appendSeparator
import org.threeten.bp.Duration

class DurationFormatter(private val context: Context) {

    fun formatDurationHM(duration: Duration, speedModifier: Float = 1.0f): String =
        applySpeedModifier(duration, speedModifier).let { formatDurationHM(it) }

    /**
     * Example: 3725 seconds gives 1 hour and 2 minutes, the remaining 5 seconds being dropped.
     */
    private fun formatDurationHM(durationSeconds: Long): String = formatDuration(durationSeconds,
        hours = durationSeconds / 3600,
        minutes = (durationSeconds % 3600) / 60)
    
    fun formatDurationM(duration: Duration, speedModifier: Float = 1.0f): String {
        return applySpeedModifier(duration, speedModifier).let { formatDurationM(it) }
    }

    private fun applySpeedModifier(duration: Duration, speedModifier: Float): Long {
        // Fractional seconds are dropped: 125 seconds at speed 2.0 is 62.5, kept as 62.
        return (duration.seconds / speedModifier).toLong()
    }

    fun formatDurationDigitalMS(duration: Duration, speedModifier: Float = 1.0f): String {
        val seconds = (duration.seconds / speedModifier).toLong()
        val minutes = (seconds / 60).coerceAtLeast(0L)
        // Each part is clamped at zero, so -30 seconds shows as 0:00.
        val remainingSeconds = "%02d".format((seconds % 60).coerceAtLeast(0L))
        return "$minutes:$remainingSeconds"
    }

    private fun formatDurationM(durationSeconds: Long): String = formatDuration(durationSeconds,
        hours = 0,
        minutes = durationSeconds / 60)

    private fun formatDuration(totalDurationSeconds: Long, hours: Long, minutes: Long) = buildString {
        // Totals below 60 seconds, negative ones included, print "<1" minutes; an exact 3600
        // seconds prints only the hour, since zero minutes are skipped.
        if (totalDurationSeconds < 60) {
            appendMinutes("<1")
        } else {
            if (hours > 0) {
                appendHours(hours)
            }
            if (minutes > 0) {
                appendMinutes(minutes)
            }
        }
    }

    private fun StringBuilder.appendMinutes(minutes: Long) = appendMinutes(minutes.toString())

    private fun StringBuilder.appendMinutes(minutes: String) = apply {
        appendSeparator(" ")
        append(minutes)
        append(" ")
        append(context.getString(R.string.duration_minutes))
    }

    private fun StringBuilder.appendHours(hours: Long) = appendHours(hours.toString())

    private fun StringBuilder.appendHours(hours: String) = apply {
        appendSeparator(" ")
        append(hours)
        append(" ")
        append(context.getString(R.string.duration_hour))
    }
}
