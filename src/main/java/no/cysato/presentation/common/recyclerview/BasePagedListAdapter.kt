/*
 * A paged-list adapter base that keeps its host RecyclerView and forwards attach and detach to a
 * lazily built BaseAdapterDelegate. Subclasses override doesItemNeedsUpdate and call
 * computeVisibleChanges to rebind the changed items around the screen.
 */
package no.cysato.presentation.common.recyclerview

import androidx.paging.PagedListAdapter

abstract class BasePagedListAdapter<T, VH : androidx.recyclerview.widget.RecyclerView.ViewHolder>(callback: androidx.recyclerview.widget.DiffUtil.ItemCallback<T>) : PagedListAdapter<T, VH>(callback) {

    protected var hostRecyclerView: androidx.recyclerview.widget.RecyclerView? = null

    private val delegate: BaseAdapterDelegate<VH> by lazy {
        BaseAdapterDelegate(this)
    }

    /**
     * By default nothing counts as changed, so computeVisibleChanges notifies nothing unless this
     * is overridden.
     */
    protected open fun doesItemNeedsUpdate(position: Int): Boolean = false

    protected fun computeVisibleChanges(notifyOffset: Int = 0) = delegate.computeVisibleChanges(::doesItemNeedsUpdate, notifyOffset)

    override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The superclass runs first. Both this field and the delegate's own reference are cleared
        // again on detach.
        hostRecyclerView = recyclerView
        delegate.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        hostRecyclerView = null
        delegate.onDetachedFromRecyclerView()
    }
}
