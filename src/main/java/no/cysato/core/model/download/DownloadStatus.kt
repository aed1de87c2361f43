/*
 * Stages of a download, parcelled by constant name and read back through valueOf.
 */
package no.cysato.core.model.download

import android.os.Parcel
import android.os.Parcelable

enum class DownloadStatus : Parcelable {
    NONE,
    PENDING,
    IN_PROGRESS,
    COMPLETED,
    FAILED;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Because the name is stored rather than the ordinal, reordering constants is harmless,
        // but renaming one breaks older parcels.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadStatus> = object : Parcelable.Creator<DownloadStatus> {
            override fun createFromParcel(`in`: Parcel): DownloadStatus {
                // Throws if the string is null or matches no constant.
                return DownloadStatus.valueOf(`in`.readString()!!)
            }

            override fun newArray(size: Int): Array<DownloadStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
