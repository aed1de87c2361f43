/*
 * Moshi adapter that converts LocalDateTime to and from ISO-8601 text with a 'T' between date and
 * time and no offset. Malformed input makes parse throw DateTimeParseException.
 */
package no.cysato.data.common.api.typeadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class LocalDateTimeAdapter {
    @ToJson
    fun toJson(value: LocalDateTime): String = FORMATTER.format(value)

    @FromJson
    fun fromJson(value: String): LocalDateTime = FORMATTER.parse(value, LocalDateTime::from)

    companion object {
        private val FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    }
}
