/*
 * Holds a user's profile fields and converts them to and from an Android Parcel, writing and
 * reading all seven strings positionally in one fixed order.
 */
package no.cysato.core.model.user

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val gender: String?,
    val name: String,
    val pictureUrl: String?,
    val preferredUsername: String?,
) : Parcelable {
    /**
     * This order must match createFromParcel exactly, since fields carry no names; swapping one
     * line shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(gender)
        parcel.writeString(name)
        parcel.writeString(pictureUrl)
        parcel.writeString(preferredUsername)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Only the fifth value, name, is non-null, so a null there throws a
            // NullPointerException, while the other six may come back null.
            return UserInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
