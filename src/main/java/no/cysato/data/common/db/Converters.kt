/*
 * Room type converters that store enums by name, Durations as whole seconds, OffsetDateTime and
 * LocalDateTime as their toString text, and Date as epoch milliseconds. Each has a partner that
 * turns the stored value back into the original type. Every converter passes null through as null.
 */
package no.cysato.data.common.db

import androidx.room.TypeConverter
import no.cysato.core.model.download.DownloadFailureReason
import no.cysato.core.model.download.DownloadStatus
import no.cysato.core.model.episode.AccessLevel
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import java.util.Date
import java.util.Locale

class Converters {
    @TypeConverter
    fun accessLevelToString(value: AccessLevel?): String? {
        return value?.name
    }

    @TypeConverter
    fun stringToAccessLevel(value: String?): AccessLevel? {
        // Matching ignores case: both sides are upper-cased with the default locale. A name that
        // matches no entry gives null instead of throwing, as valueOf would.
        return value?.let { AccessLevel.values().firstOrNull { entry -> entry.name.uppercase(Locale.getDefault()) == value.uppercase(Locale.getDefault()) } }
    }

    @TypeConverter
    fun durationToSeconds(value: Duration?): Long? {
        // Only whole seconds are kept, so 1.5 seconds reads back as 1 second.
        return value?.seconds
    }

    @TypeConverter
    fun secondsToDuration(value: Long?): Duration? {
        return value?.let { Duration.ofSeconds(it) }
    }

    @TypeConverter
    fun offsetDateTimeToString(value: OffsetDateTime?): String? {
        // toString writes ISO-8601 text with the offset, which OffsetDateTime.parse below reads
        // back.
        return value?.toString()
    }

    @TypeConverter
    fun stringToOffsetDateTime(value: String?): OffsetDateTime? {
        // A stored string that isn't valid ISO-8601 makes parse throw rather than return null.
        return value?.let { OffsetDateTime.parse(it) }
    }

    @TypeConverter
    fun localDateTimeToString(value: LocalDateTime?): String? {
        return value?.toString()
    }

    @TypeConverter
    fun stringToLocalDateTime(value: String?): LocalDateTime? {
        return value?.let { LocalDateTime.parse(it) }
    }

    @TypeConverter
    fun longToDate(value: Long?): Date? {
        // Stores milliseconds since the epoch, the value dateToLong reads from Date.time.
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToLong(value: Date?): Long? {
        return value?.time
    }

    @TypeConverter
    fun downloadStatusToString(value: DownloadStatus?): String? {
        return value?.name
    }

    @TypeConverter
    fun stringToDownloadStatus(value: String?): DownloadStatus? {
        // Uses the same case-insensitive lookup as stringToAccessLevel. Unknown names become null.
        return value?.let { DownloadStatus.values().firstOrNull { entry -> entry.name.uppercase(Locale.getDefault()) == value.uppercase(Locale.getDefault()) } }
    }

    @TypeConverter
    fun downloadFailureReasonToString(value: DownloadFailureReason?): String? {
        return value?.name
    }

    @TypeConverter
    fun stringToDownloadFailureReason(value: String?): DownloadFailureReason? {
        // Uses the same case-insensitive lookup. A stored name with no matching entry reads as
        // null.
        return value?.let { DownloadFailureReason.values().firstOrNull { entry -> entry.name.uppercase(Locale.getDefault()) == value.uppercase(Locale.getDefault()) } }
    }
}
