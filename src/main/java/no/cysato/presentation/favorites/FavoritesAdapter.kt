/*
 * Drives the favorites list: a header block built from section data, followed by episode rows
 * whose list is diffed off the main thread. The differ reports positions relative to the episode
 * list, so each observer RecyclerView registers is wrapped in a proxy that adds the header count
 * before passing the event on. Header changes skip that shift by carrying a true payload.
 * Download, playback and session updates are first stored in the shared episode binder, and then
 * the base adapter is asked to refresh the visible rows.
 */
package no.cysato.presentation.favorites

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import java.util.WeakHashMap

import no.cysato.R
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.databinding.ItemTitleBinding
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.episode.EpisodeContextAction
import no.cysato.presentation.common.recyclerview.BaseAdapter
import no.cysato.presentation.common.recyclerview.EpisodeInfoAdapterBinder
import no.cysato.presentation.common.recyclerview.EpisodeInfoAdapterBinderDelegate
import no.cysato.presentation.common.recyclerview.SectionInfo
import no.cysato.presentation.common.recyclerview.SectionItemAdapterBinder
import no.cysato.presentation.common.recyclerview.TitleItemAdapterBinder
import no.cysato.presentation.playback.ActivePlaybackState

internal class FavoritesAdapter(
    context: Context,
    imageLoader: ImageLoader,
    itemClick: (EpisodeInfo) -> Unit,
    detailsClick: (EpisodeInfo) -> Unit,
    seriesTitleClick: (EpisodeInfo) -> Unit,
    itemActionClick: (EpisodeInfo, EpisodeContextAction) -> Unit,
    sectionItemClick: (SectionInfo) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * The view type comes only from a row's position relative to the header count, never from
         * the item data.
         */
        private const val VIEW_TYPE_RECENT_EPISODES = 1
        private const val VIEW_TYPE_DOWNLOADS_TITLE = 2
        private const val VIEW_TYPE_EPISODE = 3

        /**
         * Two rows are the same episode when their episode ids match, and a row is rebound only
         * when the EpisodeInfo values are not equal.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EpisodeInfo>() {

            override fun areItemsTheSame(oldItem: EpisodeInfo, newItem: EpisodeInfo): Boolean {
                return oldItem.episode.episodeId == newItem.episode.episodeId
            }

            override fun areContentsTheSame(oldItem: EpisodeInfo, newItem: EpisodeInfo): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * The differ reports positions relative to its own list, and the observer proxies shift them
     * past the headers.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)
    /**
     * The size of this list decides how many header rows come before the episodes.
     */
    private var sections = emptyList<SectionInfo>()
    /**
     * Holds the id of the playable from the latest progress update, so the adapter can tell when
     * playback moves to another episode.
     */
    private var lastPlayedEpisodeId: String = ""

    /**
     * One binder keeps the download, playback and session state for every episode row, so each
     * update is stored once instead of per item.
     */
    private val episodeInfoBinder = EpisodeInfoAdapterBinder(
        context,
        imageLoader,
        itemClick,
        detailsClick,
        seriesTitleClick,
        itemActionClick
    )

    private val collectionItemBinder = SectionItemAdapterBinder(context, sectionItemClick)
    private val titleItemBinder = TitleItemAdapterBinder(context)

    /**
     * Maps each observer RecyclerView hands in to the proxy actually registered, so unregistering
     * can find it; the weak keys let entries for discarded observers go away.
     */
    private val observerProxies =
        WeakHashMap<RecyclerView.AdapterDataObserver, AdapterDataObserverProxy>()

    private val downloadsTitle: String =
        context.resources.getString(R.string.toolbar_title_downloads)

    fun submitDownloadProgress(progress: Map<String, Int>) {
        episodeInfoBinder.updateDownloadProgress(progress)
        // Passes the current header count along with the refresh request, because the visible
        // episode rows sit after the headers.
        computeVisibleChanges(getItemsOffset())
    }

    fun submitPlaybackState(state: ActivePlaybackState) {
        episodeInfoBinder.updatePlaybackState(state)
        computeVisibleChanges()
    }

    fun submitPlaybackProgress(progress: PlaybackProgress) {
        episodeInfoBinder.updatePlaybackProgress(progress)
        // When playback switches to a different episode, every row is rebound, since both the old
        // and the new episode rows change. Progress within the same episode only refreshes the
        // visible rows.
        if (lastPlayedEpisodeId != progress.playable.id) {
            lastPlayedEpisodeId = progress.playable.id
            notifyDataSetChanged()
        } else {
            computeVisibleChanges(getItemsOffset())
        }
    }

    fun submitSessionStatusInfo(sessionStatusInfo: SessionStatusInfo) {
        episodeInfoBinder.updateSessionStatusInfo(sessionStatusInfo)
        computeVisibleChanges(getItemsOffset())
    }

    fun submitItems(newItems: List<EpisodeInfo>) {
        differ.submitList(newItems)
    }

    fun submitSections(newItems: List<SectionInfo>) {
        sections = newItems
        // The section row is always at position 0. The true payload tells the proxy that this
        // position is already absolute, so it is not shifted.
        notifyItemChanged(0, true)
    }

    /**
     * Header rows never need an update. An episode row asks the binder about its item, found by
     * subtracting the header count from the position.
     */
    override fun doesItemNeedsUpdate(position: Int): Boolean {
        return when (getItemViewType(position)) {
            VIEW_TYPE_EPISODE -> {
                episodeInfoBinder.doesItemNeedsUpdate(
                    differ.currentList[position - getItemsOffset()]
                )
            }
            else -> false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_RECENT_EPISODES -> {
            collectionItemBinder.createViewHolder(parent)
        }
        VIEW_TYPE_DOWNLOADS_TITLE -> {
            val binding = ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            titleItemBinder.createViewHolder(parent, binding)
        }
        VIEW_TYPE_EPISODE -> {
            episodeInfoBinder.createViewHolder(parent)
        }
        else -> error("Unknown view type $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the first section is ever bound into the header row.
        return when (getItemViewType(position)) {
            VIEW_TYPE_RECENT_EPISODES -> {
                collectionItemBinder.bindViewHolder(
                    holder as SectionItemAdapterBinder.SectionInfoHolder,
                    sections[0]
                )
            }
            VIEW_TYPE_DOWNLOADS_TITLE -> {
                titleItemBinder.bindViewHolder(
                    holder as TitleItemAdapterBinder.TitleInfoHolder,
                    downloadsTitle
                )
            }
            VIEW_TYPE_EPISODE -> {
                episodeInfoBinder.bindViewHolder(
                    holder as EpisodeInfoAdapterBinderDelegate.EpisodeInfoHolder,
                    differ.currentList[position - getItemsOffset()]
                )
            }
            else -> {
            }
        }
    }

    /**
     * For example, with one section and five episodes there are 2 + 5 = 7 rows.
     */
    override fun getItemCount() = differ.currentList.size + getItemsOffset()

    /**
     * Example with one section: the offset is 2, so position 0 is the section row, position 1 is
     * the downloads title, and position 2 onward maps to list index 0 onward. With no sections,
     * every position is an episode.
     */
    override fun getItemViewType(position: Int) = when {
        position >= getItemsOffset() -> VIEW_TYPE_EPISODE
        position == 0 -> VIEW_TYPE_RECENT_EPISODES
        else -> VIEW_TYPE_DOWNLOADS_TITLE
    }

    private fun getItemsOffset(): Int {
        // One slot per section plus one for the downloads title. An empty section list means there
        // are no header rows at all.
        return if (sections.isEmpty()) 0 else sections.size + 1
    }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // The offset is read through a lambda, so each event uses the header count at the moment
        // it is delivered.
        val proxy = AdapterDataObserverProxy(observer) { getItemsOffset() }
        super.registerAdapterDataObserver(proxy)
        observerProxies[observer] = proxy
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // An observer that was never registered through this adapter has no proxy, so nothing is
        // unregistered.
        observerProxies.remove(observer)?.let {
            super.unregisterAdapterDataObserver(it)
        }
    }

    /**
     * Shifts list positions reported by the differ past the header items.
     * A `true` payload marks a header change whose position is already absolute.
     */
    class AdapterDataObserverProxy(
        private val adapterDataObserver: RecyclerView.AdapterDataObserver,
        private val getOffset: () -> Int
    ) : RecyclerView.AdapterDataObserver() {

        /**
         * A full change has no positions, so it passes through unchanged.
         */
        override fun onChanged() {
            adapterDataObserver.onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            adapterDataObserver.onItemRangeChanged(positionStart + getOffset(), itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            // A true payload comes from submitSections and keeps its position. Any other payload,
            // including null, is shifted by the offset. A payload that is not a Boolean fails the
            // cast.
            val offset = if (payload as Boolean? == true) 0 else getOffset()
            adapterDataObserver.onItemRangeChanged(positionStart + offset, itemCount, payload)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            adapterDataObserver.onItemRangeInserted(positionStart + getOffset(), itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            adapterDataObserver.onItemRangeRemoved(positionStart + getOffset(), itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            // Both ends of the move are list-relative, so both are shifted.
            adapterDataObserver.onItemRangeMoved(fromPosition + getOffset(), toPosition + getOffset(), itemCount)
        }
    }
}
