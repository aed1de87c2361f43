/*
 * Parcels a nullable Duration as a presence flag followed by its whole seconds.
 */
package no.cysato.core.model.common

import android.os.Parcel
import kotlinx.parcelize.Parceler
import org.threeten.bp.Duration

object DurationParceler : Parceler<Duration?> {

	override fun create(parcel: Parcel): Duration? {
		return if (parcel.readInt() != 0) {
			Duration.ofSeconds(parcel.readLong())
		} else {
			null
		}
	}

	override fun Duration?.write(parcel: Parcel, flags: Int) {
		if (this != null) {
			parcel.writeInt(1)
			// Only seconds are stored, so nanoseconds are dropped: 1.5 s reads back as 1 s.
			parcel.writeLong(seconds)
		} else {
			parcel.writeInt(0)
		}
	}
}
