/*
 * Moshi adapter that writes a Duration as colon-separated hours, minutes and seconds, each
 * zero-padded to two digits, and reads that text back. On input the hours field is optional. Text
 * that doesn't match reads as zero instead of raising an error.
 */
package no.cysato.data.common.api.typeadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import okhttp3.internal.toLongOrDefault
import org.threeten.bp.Duration
import kotlin.text.MatchResult

class DurationAdapter {
    @ToJson
    fun toJson(value: Duration): String {
        // A zero duration takes the elvis branch and gives "00:00:00", the same text formatting
        // would give. Fractions of a second are dropped. Hours are not capped, so 100 hours gives
        // "100:00:00".
        return (if (value.isZero) null else value)?.let {
            val hours = it.toHours()
            val minutes = it.minusHours(hours).toMinutes()
            // Example: 3725 seconds gives 1 hour, then 2 minutes, leaving 5 seconds, written as
            // "01:02:05".
            val seconds = it
                .minusHours(hours)
                .minusMinutes(minutes)
                .seconds

            String.format("%02d", hours) +
                ":" + String.format("%02d", minutes) +
                ":" + String.format("%02d", seconds)
        } ?: "00:00:00"
    }

    @FromJson
    fun fromJson(value: String): Duration {
        // matchEntire requires the whole string to fit the pattern. Anything else falls back to
        // Duration.ZERO.
        return durationRegex.matchEntire(value)
            ?.let(::decomposeMatchResult)
            ?: Duration.ZERO
    }

    // Groups 2, 3 and 4 hold hours, minutes and seconds; an unmatched hours group is empty.
    private fun decomposeMatchResult(result: MatchResult): Duration {
        val groups = result.groupValues
        val hoursPart = groups[2]
        val minutesPart = groups[3]
        val secondsPart = groups[4]

        return Duration.ofHours(hoursPart.toLongOrDefault(0))
            .plusMinutes(minutesPart.toLongOrDefault(0))
            .plusSeconds(secondsPart.toLongOrDefault(0))
    }

    companion object {
        /**
         * Minutes and seconds take one or two digits and are added as they are, so "1:75" reads as
         * 135 seconds.
         */
        val durationRegex = """^((\d+):)?(\d{1,2}):(\d{1,2})${'$'}""".toRegex()
    }
}
