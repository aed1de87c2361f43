/*
 * Carries a product id and a subscription flag, and converts both to and from an Android Parcel in
 * one fixed field order.
 */
package no.cysato.core.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class Subscription(
    val productId: String,
    val hasSubscription: Boolean,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        // Parcel has no boolean slot here, so the flag goes out as 1 or 0, and any nonzero int
        // reads back as true.
        parcel.writeInt(if (hasSubscription) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            // Reads in write order; a null productId throws here.
            return Subscription(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }
}
