/*
 * Parcels a nullable Date as a presence flag followed by its epoch milliseconds; a zero flag
 * stands for null.
 */
package no.cysato.core.model.common

import android.os.Parcel
import java.util.Date
import kotlinx.parcelize.Parceler

object DateParceler : Parceler<Date?> {

	override fun create(parcel: Parcel): Date? =
		if (parcel.readInt() != 0) {
			Date(parcel.readLong())
		} else {
			null
		}

	override fun Date?.write(parcel: Parcel, flags: Int) {
		if (this != null) {
			parcel.writeInt(1)
			parcel.writeLong(time)
		} else {
			parcel.writeInt(0)
		}
	}
}
