/*
 * Records how far playback of one episode got and when it was updated, plus hidden and finished
 * flags, and writes them by hand to an Android Parcel. writeToParcel and createFromParcel must
 * handle the fields in the same order, because Parcel values are read back by position.
 */
package no.cysato.core.model.episode

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class EpisodePlaybackHistory(
    val episodeId: String,
    val lastPosition: Long,
    val totalDuration: Long,
    val updatedAt: Date,
    val hidden: Boolean,
    val finished: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(episodeId)
        parcel.writeLong(lastPosition)
        parcel.writeLong(totalDuration)
        // The Date goes through Java serialization and is cast back on read, so a null there makes
        // the cast fail.
        parcel.writeSerializable(updatedAt)
        parcel.writeInt(if (hidden) 1 else 0)
        parcel.writeInt(if (finished) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EpisodePlaybackHistory> {
        override fun createFromParcel(parcel: Parcel): EpisodePlaybackHistory {
            return EpisodePlaybackHistory(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readSerializable() as Date,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                )
        }

        override fun newArray(size: Int): Array<EpisodePlaybackHistory?> {
            return arrayOfNulls(size)
        }
    }
}
