/*
 * Pairs an episode with its local download and playback state and writes it by hand into an
 * Android Parcel. The episode goes first, then the other fields. writeToParcel and
 * CREATOR.createFromParcel must keep the same order, since a Parcel is read back by position.
 */
package no.cysato.core.model.episode

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import no.cysato.core.model.common.Cacheable
import no.cysato.core.model.download.DownloadFailureReason
import no.cysato.core.model.download.DownloadStatus

data class EpisodeInfo(
    val episode: Episode,
    val downloadStatus: DownloadStatus = DownloadStatus.NONE,
    val downloadFailureReason: DownloadFailureReason = DownloadFailureReason.NONE,
    val filePath: String? = null,
    val lastPlaybackPosition: Long = 0,
    val totalDuration: Long = episode.duration.toMillis(),
    val finished: Boolean = false,
) : Cacheable, Parcelable {

    /**
     * Keyed by episode id alone, so infos for the same episode with different download or playback
     * state share one cache key.
     */
    override val cacheKey: Any get() = episode.episodeId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        episode.writeToParcel(parcel, 0)
        // Enums travel as their names; on read, valueOf throws for an unknown name and !! throws
        // if the string came back null.
        parcel.writeString(downloadStatus.name)
        parcel.writeString(downloadFailureReason.name)
        parcel.writeString(filePath)
        parcel.writeLong(lastPlaybackPosition)
        parcel.writeLong(totalDuration)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (finished) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EpisodeInfo> {
        override fun createFromParcel(parcel: Parcel): EpisodeInfo {
            return EpisodeInfo(
                parcelableCreator<Episode>().createFromParcel(parcel),
                DownloadStatus.valueOf(parcel.readString()!!),
                DownloadFailureReason.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<EpisodeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
