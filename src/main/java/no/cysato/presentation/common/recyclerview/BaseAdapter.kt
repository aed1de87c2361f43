/*
 * A base RecyclerView adapter that keeps a reference to the RecyclerView it is attached to. It
 * forwards attach, detach and visible-change computation to a delegate created on first use.
 */
package no.cysato.presentation.common.recyclerview

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val delegate by lazy { BaseAdapterDelegate(this) }

    protected fun computeVisibleChanges(notifyOffset: Int = 0) {
        delegate.computeVisibleChanges(
            doesItemNeedsUpdate = this::doesItemNeedsUpdate,
            notifyOffset = notifyOffset
        )
    }

    /**
     * By default this reports no position as needing an update, so subclasses override it to mark
     * positions.
     */
    protected open fun doesItemNeedsUpdate(position: Int): Boolean = false

    protected var hostRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The reference is held only between attach and detach and is null otherwise.
        hostRecyclerView = recyclerView
        delegate.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        hostRecyclerView = null
        delegate.onDetachedFromRecyclerView()
    }
}
