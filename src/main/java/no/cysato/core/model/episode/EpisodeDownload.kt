/*
 * Parcelable download state of one episode, found by episodeId; status and failure reason can
 * change in place, and path may be null.
 */
package no.cysato.core.model.episode

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import no.cysato.core.model.download.DownloadFailureReason
import no.cysato.core.model.download.DownloadStatus

@Parcelize
data class EpisodeDownload(
    val episodeId: String,
    var downloadStatus: DownloadStatus,
    var downloadFailureReason: DownloadFailureReason,
    val path: String?
) : Parcelable
