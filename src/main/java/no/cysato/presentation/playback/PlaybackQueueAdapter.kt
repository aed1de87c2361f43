/*
 * Shows a playback queue in a RecyclerView as one fixed title row followed by episode rows.
 * Episode lists go through an AsyncListDiffer, whose updates use list positions; each observer
 * registered on the adapter is wrapped in a proxy that adds the header offset, so those updates
 * land on the right adapter rows. Progress, session status and speed updates go first to the
 * shared episode binder, which uses them when binding rows, and then rows are refreshed.
 */
package no.cysato.presentation.playback

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import java.util.WeakHashMap
import no.cysato.R
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.databinding.ItemEpisodeInfoShortBinding
import no.cysato.databinding.ItemTitleBinding
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.episode.EpisodeContextAction
import no.cysato.presentation.common.recyclerview.BaseAdapter
import no.cysato.presentation.common.recyclerview.SeriesEpisodeInfoAdapterBinder
import no.cysato.presentation.common.recyclerview.SeriesEpisodeInfoAdapterBinderDelegate
import no.cysato.presentation.common.recyclerview.TitleItemAdapterBinder
import no.cysato.presentation.favorites.FavoritesAdapter

class PlaybackQueueAdapter(
    private val context: Context,
    private val imageLoader: ImageLoader,
    itemClick: (EpisodeInfo) -> Unit,
    detailsClick: (EpisodeInfo) -> Unit,
    itemActionClick: (EpisodeInfo, EpisodeContextAction) -> Unit,
) : BaseAdapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_EPISODE = 2
        /**
         * Two episodes count as the same row when their episode ids match, so a changed episode
         * with the same id is diffed as a change rather than a removal plus an insertion.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<EpisodeInfo> = object : DiffUtil.ItemCallback<EpisodeInfo>() {
            override fun areItemsTheSame(oldItem: EpisodeInfo, newItem: EpisodeInfo): Boolean =
                oldItem.episode.episodeId == newItem.episode.episodeId

            override fun areContentsTheSame(oldItem: EpisodeInfo, newItem: EpisodeInfo): Boolean =
                oldItem == newItem
        }
    }

    /**
     * The differ reports its results through this adapter's notify calls, which reach observers
     * only through the proxies registered below, so its list positions are shifted past the
     * header.
     */
    private val differ: AsyncListDiffer<EpisodeInfo> = AsyncListDiffer(this, FavoritesAdapter.DIFF_CALLBACK)

    /**
     * Receives download, playback, session and speed state through the submit methods below and
     * applies it when binding episode rows.
     */
    private val episodeBinder =
        SeriesEpisodeInfoAdapterBinder(
            context,
            imageLoader,
            itemClick,
            detailsClick,
            itemActionClick,
            showPlaybackProgresses = true,
        )

    private val titleItemBinder = TitleItemAdapterBinder(context)

    /**
     * The binder is updated before the recheck of visible rows so that the recheck sees the new
     * progress.
     */
    fun submitDownloadProgress(progress: Map<String, Int>) {
        episodeBinder.updateDownloadProgress(progress)
        computeVisibleChanges(notifyOffset = itemsOffset)
    }

    fun submitPlaybackProgress(progress: PlaybackProgress) {
        episodeBinder.updatePlaybackProgress(progress)
        computeVisibleChanges(notifyOffset = itemsOffset)
    }

    /**
     * Rebinds every row, the header included; the proxy forwards onChanged without any offset.
     */
    fun submitSessionStatusInfo(sessionStatusInfo: SessionStatusInfo) {
        episodeBinder.updateSessionStatusInfo(sessionStatusInfo)
        notifyDataSetChanged()
    }

    fun submitPlaybackSpeed(speed: BigDecimal) {
        episodeBinder.updatePlaybackSpeed(speed)
        notifyDataSetChanged()
    }

    /**
     * submitList diffs on a background thread, so the binder gets the new count at once while
     * currentList switches only when the diff is applied. An empty list leaves only the header
     * row.
     */
    fun submitItems(newItems: List<EpisodeInfo>) {
        differ.submitList(newItems)
        episodeBinder.updateSeriesEpisodesCount(newItems.size)
    }

    /**
     * The header never needs an update; episode rows ask the binder, passing that row's list item.
     */
    override fun doesItemNeedsUpdate(position: Int) = when (getItemViewType(position)) {
        VIEW_TYPE_EPISODE -> episodeBinder.doesItemNeedsUpdate(getEpisodeItem(position))
        else -> false
    }

    /**
     * Any view type other than the two constants throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> titleItemBinder.createViewHolder(
                parent,
                ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )

            VIEW_TYPE_EPISODE -> episodeBinder.createViewHolder(
                parent,
                ItemEpisodeInfoShortBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )

            else -> error("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The header always shows the same string resource and needs no list data.
            VIEW_TYPE_HEADER -> titleItemBinder.bindViewHolder(
                holder as TitleItemAdapterBinder.TitleInfoHolder,
                context.getString(R.string.tv_play_next),
            )

            // The binder gets the list index, not the adapter position: with three episodes,
            // adapter row 2 binds currentList[1] as index 1.
            VIEW_TYPE_EPISODE -> episodeBinder.bindViewHolder(
                holder as SeriesEpisodeInfoAdapterBinderDelegate.EpisodeInfoHolder,
                getEpisodeItem(position),
                position - itemsOffset,
            )
        }
    }

    private fun getEpisodeItem(position: Int) =
        differ.currentList[position - itemsOffset]

    /**
     * One row more than the list: three episodes give four rows, and an empty list still gives
     * one.
     */
    override fun getItemCount() =
        differ.currentList.size + itemsOffset

    /**
     * Maps each caller's observer to the proxy that was actually registered, so unregistering can
     * find that proxy.
     */
    private val observerProxies = WeakHashMap<RecyclerView.AdapterDataObserver, AdapterDataObserverProxy>()
    /**
     * The proxy reads itemsOffset on each event instead of keeping a copied value.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        AdapterDataObserverProxy(observer, ::itemsOffset).also {
            super.registerAdapterDataObserver(it)
            observerProxies[observer] = it
        }
    }

    /**
     * An observer that was never registered here is ignored, because no proxy is found for it.
     */
    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        observerProxies.remove(observer)?.let {
            super.unregisterAdapterDataObserver(it)
        }
    }

    /**
     * Number of rows ahead of the episode list; getItemViewType expects it to be 1.
     */
    private val itemsOffset: Int
        get() = 1

    /**
     * Position 0 is the title; every other position, including one past the end, is treated as an
     * episode.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> VIEW_TYPE_HEADER
        else -> VIEW_TYPE_EPISODE
    }

    /** Shifts list positions past the header rows before forwarding them to the wrapped observer. */
    class AdapterDataObserverProxy(
        private val adapterDataObserver: RecyclerView.AdapterDataObserver,
        private val getOffset: () -> Int,
    ) : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            adapterDataObserver.onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            adapterDataObserver.onItemRangeChanged(positionStart + getOffset(), itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            adapterDataObserver.onItemRangeChanged(positionStart + getOffset(), itemCount, payload)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            adapterDataObserver.onItemRangeInserted(positionStart + getOffset(), itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            adapterDataObserver.onItemRangeRemoved(positionStart + getOffset(), itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            // Both ends of a move are shifted: list item 0 moved to 2 becomes row 1 moved to row
            // 3.
            adapterDataObserver.onItemRangeMoved(fromPosition + getOffset(), toPosition + getOffset(), itemCount)
        }
    }
}
