/*
 * Rebinds the items near the screen whose content changed when a new paged list arrives. Each bind
 * records the bound item's hashCode under its item id. On each list change the new snapshot is
 * kept, each position's hash is compared with the recorded one, and the changed positions are
 * notified through the base class. A rebind records the new hash, so the same item stops reporting
 * a change.
 */
package no.cysato.presentation.common.recyclerview

import androidx.paging.PagedList
import no.cysato.utils.logi

abstract class ContentTrackingPagedListAdapter<T, VH : androidx.recyclerview.widget.RecyclerView.ViewHolder>(callback: androidx.recyclerview.widget.DiffUtil.ItemCallback<T>) : BasePagedListAdapter<T, VH>(callback) {

    private var lastContentSnapshot: List<T>? = null // preserve last snapshot of a list (for internal usage only)
    /**
     * Maps each getItemId value to the hashCode of the item last bound under that id, with a null
     * item stored as 0.
     */
    private val itemFingerPrints = HashMap<Long, Int>()

    private fun postComputeChanges() {
        // Comparison is skipped until something has been bound, and also when the snapshot is
        // missing or empty.
        if (itemFingerPrints.isEmpty()) {
            logi { "No item fingerprints yet" }
            return
        }

        lastContentSnapshot?.let {
            if (it.isEmpty()) {
                logi { "New content item collection does not contain items to compare" }
                return
            }
        } ?: run {
            logi { "New content item collection does not contain items to compare" }
            return
        }

        // All cases passed so perform real work
        computeVisibleChanges()
    }

    override fun onCurrentListChanged(previousList: PagedList<T>?, currentList: PagedList<T>?) {
        super.onCurrentListChanged(previousList, currentList)
        // A null list clears the fingerprints. The snapshot is stored before postComputeChanges
        // runs, because the comparison reads it.
        if (currentList == null) {
            itemFingerPrints.clear()
        }

        currentList?.snapshot()?.let {
            lastContentSnapshot = it
            postComputeChanges()
        }
    }

    abstract override fun getItemId(position: Int): Long

    override fun doesItemNeedsUpdate(position: Int): Boolean = haveFingerprintsChanged(position)

    private fun haveFingerprintsChanged(position: Int): Boolean {
        val hashCode = lastContentSnapshot?.get(position)?.hashCode() ?: 0
        val recordedHash = itemFingerPrints[getItemId(position)]
        // An id that was never bound counts as changed. A null snapshot entry hashes as 0, which
        // matches a null item recorded at bind.
        return recordedHash == null || hashCode != recordedHash
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        itemFingerPrints[getItemId(position)] = getItem(position)?.hashCode() ?: 0
    }
}
