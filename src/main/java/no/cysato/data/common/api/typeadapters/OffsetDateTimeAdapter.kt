/*
 * Moshi adapter that converts OffsetDateTime to and from ISO-8601 text that carries a UTC offset,
 * such as "+01:00" or "Z". A parsed value keeps the offset written in the text.
 */
package no.cysato.data.common.api.typeadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class OffsetDateTimeAdapter {
    @ToJson
    fun toJson(value: OffsetDateTime): String = FORMATTER.format(value)

    @FromJson
    fun fromJson(value: String): OffsetDateTime = FORMATTER.parse(value, OffsetDateTime::from)

    companion object {
        private val FORMATTER = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    }
}
