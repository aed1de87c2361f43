/*
 * Finds which items in and near the visible window of a RecyclerView need rebinding, then sends
 * the adapter a single change notice covering them. The owning adapter forwards attach and detach
 * so the host view is known. Until attach, or after detach, computeVisibleChanges does nothing,
 * and it only acts when a LinearLayoutManager is in use. The caller's predicate decides for each
 * position whether that item has changed.
 */
package no.cysato.presentation.common.recyclerview

import no.cysato.utils.logw
import no.cysato.utils.safeLet

class BaseAdapterDelegate<VH : androidx.recyclerview.widget.RecyclerView.ViewHolder>(private val adapter: androidx.recyclerview.widget.RecyclerView.Adapter<VH>) {

    private var hostRecyclerView: androidx.recyclerview.widget.RecyclerView? = null

    /**
     * notifyOffset is subtracted from each matched position before the adapter is notified.
     */
    fun computeVisibleChanges(doesItemNeedsUpdate: (Int) -> Boolean, notifyOffset: Int = 0) {
        hostRecyclerView?.let {
            if (it.layoutManager is androidx.recyclerview.widget.LinearLayoutManager) {
                val lm = it.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
                computeVisibleChanges(lm, doesItemNeedsUpdate, notifyOffset)
            } else {
                logw { "Currently used layout manager is not supported for progress changes observation" }
            }
        }
    }

    private fun computeVisibleChanges(lm: androidx.recyclerview.widget.LinearLayoutManager, doesItemNeedsUpdate: (Int) -> Boolean, notifyOffset: Int) {
        var first = lm.findFirstVisibleItemPosition()
        var last = lm.findLastVisibleItemPosition()

        // update ranges if recycler pool is used
        val itemViewTypes = HashSet<Int>()
        for (position in first..last) {
            itemViewTypes.add(adapter.getItemViewType(position))
        }
        val totalPoolSize = getTotalPoolSize(itemViewTypes)
        if (totalPoolSize != null) {
            // The range is widened by the number of recycled holders of the visible view types and
            // clamped to the list. For example, visible 5..10 with 3 pooled holders and 12 items
            // gives 2..11.
            first = Math.max(first - totalPoolSize, 0)
            last = Math.min(last + totalPoolSize, adapter.itemCount - 1)
        }

        // update only changed items in range
        val startUpdatePosition = (first..last).firstOrNull { doesItemNeedsUpdate(it) }?.minus(notifyOffset)
        val endUpdatePosition = (last downTo first).firstOrNull { doesItemNeedsUpdate(it) }?.minus(notifyOffset)
        // Only the outermost changed positions are searched for, so unchanged items between them
        // are rebound too. For example, changes at 4 and 9 with offset 1 notify 3..8, a count of
        // 6. Nothing is sent if no item matches or the shifted range falls outside the list.
        safeLet(startUpdatePosition, endUpdatePosition) { start, end ->
            if (start >= 0 && end < adapter.itemCount) { // items have to exist!
                if (start == end) {
                    adapter.notifyItemChanged(start)
                } else {
                    adapter.notifyItemRangeChanged(start, end - start + 1)
                }
            }
        }
    }

    /**
     * Sums the recycled-pool counts of the given view types. It returns null when no host is
     * attached, which leaves the range unwidened.
     */
    private fun getTotalPoolSize(viewTypes: Set<Int>): Int? {
        return hostRecyclerView?.let {
            viewTypes.fold(0) { acc: Int, viewType: Int ->
                acc + it.recycledViewPool.getRecycledViewCount(viewType)
            }
        }
    }

    fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        // Change animations are turned off so that notifyItemChanged rebinds in place instead of
        // cross-fading.
        if (recyclerView.itemAnimator is androidx.recyclerview.widget.SimpleItemAnimator) {
            (recyclerView.itemAnimator as androidx.recyclerview.widget.SimpleItemAnimator).supportsChangeAnimations = false
        }

        hostRecyclerView = recyclerView
    }

    fun onDetachedFromRecyclerView() {
        hostRecyclerView = null
    }
}
