/*
 * Recycler adapter for downloaded episodes. Its rows are created and bound by one
 * EpisodeInfoAdapterBinder, which also stores download progress, playback state, speed and session
 * info. Each submit method first updates the binder and then refreshes: it calls
 * computeVisibleChanges, or notifyDataSetChanged where every row is rebound. When the list itself
 * changes, it dispatches a DiffUtil diff instead.
 */
package no.cysato.presentation.download

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import java.math.BigDecimal
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.episode.EpisodeContextAction
import no.cysato.presentation.common.recyclerview.BaseAdapter
import no.cysato.presentation.common.recyclerview.EpisodeInfoAdapterBinder
import no.cysato.presentation.common.recyclerview.EpisodeInfoAdapterBinderDelegate
import no.cysato.presentation.playback.ActivePlaybackState

class DownloadsAdapter(
    context: Context,
    imageLoader: ImageLoader,
    itemClick: (EpisodeInfo) -> Unit,
    detailsClick: (EpisodeInfo) -> Unit,
    seriesTitleClick: (EpisodeInfo) -> Unit,
    itemActionClick: (EpisodeInfo, EpisodeContextAction) -> Unit
) : BaseAdapter<EpisodeInfoAdapterBinderDelegate.EpisodeInfoHolder>() {

    /**
     * Current rows; replaced only in submitItems, and read by position for binding and for update
     * checks.
     */
    private var items = emptyList<EpisodeInfo>()

    private val binder =
        EpisodeInfoAdapterBinder(
            context = context,
            imageLoader = imageLoader,
            itemClick = itemClick,
            detailsClick = detailsClick,
            seriesTitleClick = seriesTitleClick,
            itemActionClick = itemActionClick
        )

    /**
     * Id of the playable seen in the last progress update; a different id forces a full rebind.
     */
    private var lastPlayedEpisodeId: String = ""

    /**
     * Delegates to the binder with the item at this position, so items must match what the adapter
     * last dispatched.
     */
    override fun doesItemNeedsUpdate(position: Int) = binder.doesItemNeedsUpdate(items[position])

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
        if (lastPlayedEpisodeId != progress.playable.id) {
            // Played episode changed, so rebind every item
            lastPlayedEpisodeId = progress.playable.id
            notifyDataSetChanged()
        } else {
            computeVisibleChanges()
        }
    }

    fun submitSessionStatusInfo(sessionStatusInfo: SessionStatusInfo) {
        binder.updateSessionStatusInfo(sessionStatusInfo)
        // All rows are rebound, since the binder's session info is used for every item.
        notifyDataSetChanged()
    }

    fun submitItems(newItems: List<EpisodeInfo>) {
        // The diff runs against the old list before items is replaced. Rows are matched by
        // episodeId, so going from old [A, B] to new [B, C] removes A, inserts C and keeps B,
        // rebinding B only if it is unequal.
        val diff = DiffUtil.calculateDiff(EpisodeInfoDiffCallback(items, newItems))
        items = newItems
        // Dispatch comes after the swap, so binds triggered by these notifications read the new
        // list.
        diff.dispatchUpdatesTo(this)
    }

    fun submitPlaybackSpeed(speed: BigDecimal) {
        binder.updatePlaybackSpeed(speed)
        // Speed is held by the binder for every row, so all rows are rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = binder.createViewHolder(parent)

    override fun onBindViewHolder(holder: EpisodeInfoAdapterBinderDelegate.EpisodeInfoHolder, position: Int) {
        binder.bindViewHolder(holder, items[position])
    }

    override fun getItemCount() = items.size

    private class EpisodeInfoDiffCallback(
        private val oldData: List<EpisodeInfo>,
        private val newData: List<EpisodeInfo>
    ) : DiffUtil.Callback() {

        /**
         * Row identity depends only on episode id, so an episode whose other fields change is
         * updated in place, not removed and re-inserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldData[oldItemPosition].episode.episodeId == newData[newItemPosition].episode.episodeId

        override fun getOldListSize(): Int = oldData.size

        override fun getNewListSize(): Int = newData.size

        /**
         * Uses equals on the whole EpisodeInfo, so any difference rebinds that row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldData[oldItemPosition] == newData[newItemPosition]
    }
}
