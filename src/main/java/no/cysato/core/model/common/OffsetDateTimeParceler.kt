/*
 * Puts a nullable OffsetDateTime in a Parcel as a presence flag plus its text, using the ParcelKt
 * helpers.
 */
package no.cysato.core.model.common

import android.os.Parcel
import kotlinx.parcelize.Parceler
import org.threeten.bp.OffsetDateTime

object OffsetDateTimeParceler : Parceler<OffsetDateTime?> {
    override fun create(parcel: Parcel): OffsetDateTime? = parcel.readNullable {
        // Runs only when the flag is nonzero and parses the text that write stored via toString.
        OffsetDateTime.parse(parcel.readString())
    }

    override fun OffsetDateTime?.write(parcel: Parcel, flags: Int) = parcel.writeNullable(this) {
        parcel.writeString(it.toString())
    }
}
