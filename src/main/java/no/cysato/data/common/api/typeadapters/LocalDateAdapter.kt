/*
 * Moshi adapter that converts LocalDate to and from ISO-8601 local date text: year, month and day
 * joined by hyphens. Other text makes parse throw DateTimeParseException.
 */
package no.cysato.data.common.api.typeadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateAdapter {
    @ToJson
    fun toJson(value: LocalDate): String = FORMATTER.format(value)

    @FromJson
    fun fromJson(value: String): LocalDate = FORMATTER.parse(value, LocalDate::from)

    companion object {
        private val FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE
    }
}
