/*
 * Holds the recently played episodes shown in a RecyclerView and hands view creation and binding
 * to an EpisodeInfoAdapterBinder. The submit methods push download, playback, session and speed
 * state into that binder. Then they either rebind every row or call computeVisibleChanges. New
 * lists are diffed against the current items with DiffUtil. A swiped-away row is kept in
 * removedItem so undoRemovingEpisodeInfo can put it back. While attached, an observer keeps the
 * list pinned to the top on inserts at position 0.
 */
package no.cysato.presentation.recentlyplayed

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.math.BigDecimal

import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.episode.EpisodeContextAction
import no.cysato.presentation.common.recyclerview.BaseAdapter
import no.cysato.presentation.common.recyclerview.EpisodeInfoAdapterBinder
import no.cysato.presentation.common.recyclerview.EpisodeInfoAdapterBinderDelegate.EpisodeInfoHolder
import no.cysato.presentation.playback.ActivePlaybackState

class RecentAdapter(
    context: Context,
    imageLoader: ImageLoader,
    itemClick: (EpisodeInfo) -> Unit,
    detailsClick: (EpisodeInfo) -> Unit,
    seriesTitleClick: (EpisodeInfo) -> Unit,
    itemActionClick: (EpisodeInfo, EpisodeContextAction) -> Unit
) : BaseAdapter<EpisodeInfoHolder>() {

    private val items = mutableListOf<EpisodeInfo>()
    private val binder: EpisodeInfoAdapterBinder = EpisodeInfoAdapterBinder(
        context, imageLoader, itemClick, detailsClick, seriesTitleClick, itemActionClick
    )
    /**
     * Id of the episode in the last playback progress update. The empty start value makes the
     * first progress update always count as a change.
     */
    private var lastPlayedEpisodeId: String = ""

    /**
     * Only the most recent removal is remembered, so undo can restore one row at most.
     */
    private var removedItem: EpisodeInfo? = null
    private var dataObserver: RecentDataObserver? = null

    fun submitDownloadProgress(progress: Map<String, Int>) {
        binder.updateDownloadProgress(progress)
        computeVisibleChanges()
    }

    fun submitPlaybackState(state: ActivePlaybackState) {
        binder.updatePlaybackState(state)
        computeVisibleChanges()
    }

    fun submitPlaybackProgress(progress: PlaybackProgress) {
        binder.updatePlaybackProgress(progress)
        // A change of playing episode rebinds every row. Repeated progress for the same episode
        // goes through computeVisibleChanges instead.
        if (lastPlayedEpisodeId != progress.playable.id) {
            lastPlayedEpisodeId = progress.playable.id
            notifyDataSetChanged()
        } else {
            computeVisibleChanges()
        }
    }

    fun submitSessionStatusInfo(sessionStatusInfo: SessionStatusInfo) {
        binder.updateSessionStatusInfo(sessionStatusInfo)
        notifyDataSetChanged()
    }

    fun submitItems(newItems: List<EpisodeInfo>) {
        // The diff must be computed from the old contents before they are replaced. Dispatch
        // happens after the swap so the adapter's counts already match the new list.
        val diff = DiffUtil.calculateDiff(EpisodeInfoDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    fun submitPlaybackSpeed(speed: BigDecimal) {
        binder.updatePlaybackSpeed(speed)
        notifyDataSetChanged()
    }

    /**
     * Answers per position by asking the binder whether the item at that position needs an update.
     */
    override fun doesItemNeedsUpdate(position: Int): Boolean {
        return binder.doesItemNeedsUpdate(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeInfoHolder {
        return binder.createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: EpisodeInfoHolder, position: Int) {
        binder.bindViewHolder(holder, items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getEpisodeInfoByPosition(position: Int): EpisodeInfo? {
        return if (position < items.size && position >= 0) items[position] else null
    }

    fun removeEpisodeInfoByPosition(position: Int) {
        // Out-of-range positions, including NO_POSITION, are ignored without touching removedItem.
        if (position in 0 until items.size) {
            removedItem = items[position]
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun undoRemovingEpisodeInfo(position: Int) {
        // The upper bound is inclusive, because inserting at items.size appends. Example: with 3
        // items, positions 0 to 3 are accepted. Nothing happens if no row was removed yet.
        if (position in 0..(items.size)) {
            removedItem?.let {r ->
                items.add(position, r)
                notifyItemInserted(position)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // The observer exists only while an adapter is attached and is unregistered on detach.
        // This prevents a stale RecyclerView from receiving scroll calls.
        dataObserver = RecentDataObserver(recyclerView).also {
            registerAdapterDataObserver(it)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        dataObserver?.let {
            unregisterAdapterDataObserver(it)
            dataObserver = null
        }
    }

    private inner class RecentDataObserver(private val rv: RecyclerView) :
        RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // Keep the list pinned to the top when items are inserted at the start
            if (positionStart == 0 && findFirstVisibleItemPosition(rv) == 0) {
                rv.scrollToPosition(0)
            }
        }

        /**
         * Requires the RecyclerView's layout manager to be a LinearLayoutManager, since the cast
         * fails otherwise.
         */
        private fun findFirstVisibleItemPosition(rv: RecyclerView) =
            (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    private class EpisodeInfoDiffCallback(
        private val oldData: List<EpisodeInfo>,
        private val newData: List<EpisodeInfo>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldData.size
        }

        override fun getNewListSize(): Int {
            return newData.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by episode id, so an episode whose data changed is reported as
            // changed rather than removed and reinserted.
            return oldData[oldItemPosition].episode.episodeId == newData[newItemPosition].episode.episodeId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Relies on EpisodeInfo equality for content comparison.
            return oldData[oldItemPosition] == newData[newItemPosition]
        }
    }
}
