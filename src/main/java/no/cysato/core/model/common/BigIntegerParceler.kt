/*
 * Parcels a nullable BigInteger as a presence flag followed by its two's-complement byte array; a
 * zero flag means null, and nothing else is written.
 */
package no.cysato.core.model.common

import android.os.Parcel
import java.math.BigInteger
import kotlinx.parcelize.Parceler

object BigIntegerParceler : Parceler<BigInteger?> {

	override fun create(parcel: Parcel): BigInteger? {
		return if (parcel.readInt() != 0) {
			BigInteger(parcel.createByteArray())
		} else {
			null
		}
	}

	override fun BigInteger?.write(parcel: Parcel, flags: Int) {
		if (this != null) {
			parcel.writeInt(1)
			parcel.writeByteArray(toByteArray())
		} else {
			parcel.writeInt(0)
		}
	}
}
