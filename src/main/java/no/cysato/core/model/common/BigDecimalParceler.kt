/*
 * Parcels a nullable BigDecimal as a presence flag, then the two's-complement bytes of the
 * unscaled value, then the scale.
 */
package no.cysato.core.model.common

import android.os.Parcel
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.parcelize.Parceler

object BigDecimalParceler : Parceler<BigDecimal?> {

	override fun create(parcel: Parcel): BigDecimal? {
		// Reads must follow the write order exactly: flag, bytes, scale. For example, 12.34 is
		// written as the bytes of 1234 and a scale of 2.
		return if (parcel.readInt() != 0) {
			BigDecimal(BigInteger(parcel.createByteArray()), parcel.readInt())
		} else {
			null
		}
	}

	override fun BigDecimal?.write(parcel: Parcel, flags: Int) {
		if (this != null) {
			parcel.writeInt(1)
			parcel.writeByteArray(unscaledValue().toByteArray())
			parcel.writeInt(scale())
		} else {
			parcel.writeInt(0)
		}
	}
}
