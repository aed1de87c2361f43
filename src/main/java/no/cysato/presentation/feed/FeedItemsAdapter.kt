/*
 * Paged list adapter for feed episodes that hands view creation, binding and per-item update
 * checks to an EpisodeInfoAdapterBinder. The owner pushes live state (download progress, playback
 * speed, playback progress and state, session status) through the submit methods, and each one
 * stores the value in the binder before asking the list to redraw. Speed and session changes
 * rebind every row with notifyDataSetChanged, as does a switch to another playing episode. Other
 * updates go through the base class's computeVisibleChanges. Rows are matched by episode id and
 * count as changed when the EpisodeInfo values differ.
 */
package no.cysato.presentation.feed

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import java.math.BigDecimal

import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.episode.EpisodeContextAction
import no.cysato.presentation.common.recyclerview.BasePagedListAdapter
import no.cysato.presentation.common.recyclerview.EpisodeInfoAdapterBinder
import no.cysato.presentation.common.recyclerview.EpisodeInfoAdapterBinderDelegate
import no.cysato.presentation.playback.ActivePlaybackState

class FeedItemsAdapter(
    context: Context,
    imageLoader: ImageLoader,
    itemClick: (EpisodeInfo) -> Unit,
    detailsClick: (EpisodeInfo) -> Unit,
    seriesTitleClick: (EpisodeInfo) -> Unit,
    itemActionClick: (EpisodeInfo, EpisodeContextAction) -> Unit
) : BasePagedListAdapter<EpisodeInfo, EpisodeInfoAdapterBinderDelegate.EpisodeInfoHolder>(DIFF_CALLBACK) {

    /**
     * Holds the click callbacks and the latest pushed state, and every bind reads from it, so new
     * state must reach the binder before any redraw is requested.
     */
    private val binder = EpisodeInfoAdapterBinder(
        context, imageLoader, itemClick, detailsClick, seriesTitleClick, itemActionClick
    )

    /**
     * Id of the episode from the most recent playback progress, used to notice when playback moves
     * to another episode.
     */
    private var lastPlayedEpisodeId = ""

    fun submitDownloadProgress(progress: Map<String, Int>) {
        binder.updateDownloadProgress(progress)
        computeVisibleChanges()
    }

    fun submitPlaybackSpeed(speed: BigDecimal) {
        binder.updatePlaybackSpeed(speed)
        notifyDataSetChanged()
    }

    fun submitPlaybackProgress(progress: PlaybackProgress) {
        binder.updatePlaybackProgress(progress)
        // A different episode changes which row shows progress, so every row is rebound; repeated
        // progress for the same id goes through computeVisibleChanges instead.
        if (lastPlayedEpisodeId != progress.playable.id) {
            lastPlayedEpisodeId = progress.playable.id
            notifyDataSetChanged()
        } else {
            computeVisibleChanges()
        }

    }

    fun submitPlaybackState(state: ActivePlaybackState) {
        binder.updatePlaybackState(state)
        computeVisibleChanges()
    }

    fun submitSessionStatusInfo(sessionStatusInfo: SessionStatusInfo) {
        binder.updateSessionStatusInfo(sessionStatusInfo)
        notifyDataSetChanged()
    }

    override fun doesItemNeedsUpdate(position: Int): Boolean = binder.doesItemNeedsUpdate(getItem(position))

    override fun onBindViewHolder(holder: EpisodeInfoAdapterBinderDelegate.EpisodeInfoHolder, position: Int) =
        binder.bindViewHolder(holder, getItem(position))

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EpisodeInfoAdapterBinderDelegate.EpisodeInfoHolder =
        binder.createViewHolder(parent)

    companion object {

        val DIFF_CALLBACK: DiffUtil.ItemCallback<EpisodeInfo> = object : DiffUtil.ItemCallback<EpisodeInfo>() {

            override fun areItemsTheSame(oldItem: EpisodeInfo, newItem: EpisodeInfo): Boolean =
                (oldItem.episode.episodeId == newItem.episode.episodeId)

            override fun areContentsTheSame(oldItem: EpisodeInfo, newItem: EpisodeInfo): Boolean =
                (oldItem == newItem)
        }
    }
}
