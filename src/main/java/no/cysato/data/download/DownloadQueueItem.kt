/*
 * Parcelable download queue entry that holds an item's id, type, source URL and target file. Its
 * toString passes the path and the URL through protectPrintableUri before printing them, while the
 * id and file name are printed as they are.
 */
package no.cysato.data.download

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import no.cysato.utils.protectPrintableUri

@Parcelize
data class DownloadQueueItem(
    override val id: String,
    override val type: Int,
    override val targetFilePath: String,
    override val url: String,
    override val targetFileName: String
) : Downloadable, Parcelable {

    override fun toString(): String {
        return "DownloadQueueItem(id='$id', type=$type, targetFilePath='${protectPrintableUri(targetFilePath)}', url='${protectPrintableUri(url)}', targetFileName='$targetFileName')"
    }
}
