/*
 * Lists why a download failed, and parcels each reason by its constant name, which reading maps
 * back through valueOf.
 */
package no.cysato.core.model.download

import android.os.Parcel
import android.os.Parcelable

enum class DownloadFailureReason : Parcelable {
    NONE,
    UNKNOWN,
    NETWORK_FAILURE,
    FILE_IO_FAILURE,
    CONTENT_UNAVAILABLE,
    UNAUTHORIZED;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Renaming a constant stops parcels written under the old name from being read.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DownloadFailureReason> {
            override fun createFromParcel(`in`: Parcel): DownloadFailureReason {
                // Throws if the string is null or matches no constant.
                return DownloadFailureReason.valueOf(`in`.readString()!!)
            }

            override fun newArray(size: Int): Array<DownloadFailureReason?> {
                return arrayOfNulls(size)
            }
        }
    }
}
