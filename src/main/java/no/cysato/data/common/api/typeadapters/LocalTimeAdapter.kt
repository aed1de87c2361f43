/*
 * Moshi adapter that converts LocalTime to and from ISO-8601 time text, such as "13:45:30". Input
 * that doesn't parse throws DateTimeParseException.
 */
package no.cysato.data.common.api.typeadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

class LocalTimeAdapter {
    @ToJson
    fun toJson(value: LocalTime): String = FORMATTER.format(value)

    @FromJson
    fun fromJson(value: String): LocalTime = FORMATTER.parse(value, LocalTime::from)

    companion object {
        // When formatting, the fraction of a second is written only when it is nonzero.
        private val FORMATTER = DateTimeFormatter.ISO_LOCAL_TIME
    }
}
