/*
 * Holds a series' metadata and makes it Parcelable by hand, writing each field in a fixed order
 * and reading them back in that same order through the nested Creator, exposed as CREATOR for the
 * Android framework. The series id also serves as the cache key.
 */
package no.cysato.core.model.series

import android.os.Parcel
import android.os.Parcelable

import no.cysato.core.model.common.Cacheable

import org.threeten.bp.OffsetDateTime

data class Series(
    val copyright: String?,
    val coverImageUrl: String,
    val description: String?,
    val episodesCount: Int,
    val seriesId: String,
    val subtitle: String?,
    val title: String,
    val updatedAt: OffsetDateTime?,
    val lastEpisodePublishDate: OffsetDateTime?,
    val lastEpisodeTitle: String?,
    val sectionUrls: List<String>?
) : Parcelable, Cacheable {
    /**
     * Equal seriesId values give equal cache keys, whatever the other fields hold.
     */
    override val cacheKey: Any get() = seriesId

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the reads in createFromParcel exactly; swapping two writes would
     * shift every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(copyright)
        parcel.writeString(coverImageUrl)
        parcel.writeString(description)
        parcel.writeInt(episodesCount)
        parcel.writeString(seriesId)
        parcel.writeString(subtitle)
        parcel.writeString(title)
        // Written as Serializable; a null date round-trips as null.
        parcel.writeSerializable(updatedAt)
        parcel.writeSerializable(lastEpisodePublishDate)
        parcel.writeString(lastEpisodeTitle)
        parcel.writeStringList(sectionUrls)
    }

    class Creator : Parcelable.Creator<Series> {
        override fun createFromParcel(parcel: Parcel): Series {
            // Non-null fields use !!, so a parcel with a null there throws instead of building the
            // object.
            return Series(
                copyright = parcel.readString(),
                coverImageUrl = parcel.readString()!!,
                description = parcel.readString(),
                episodesCount = parcel.readInt(),
                seriesId = parcel.readString()!!,
                subtitle = parcel.readString(),
                title = parcel.readString()!!,
                updatedAt = parcel.readSerializable() as OffsetDateTime?,
                lastEpisodePublishDate = parcel.readSerializable() as OffsetDateTime?,
                lastEpisodeTitle = parcel.readString(),
                sectionUrls = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Series?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Series> = Creator()
    }
}
