/*
 * Fills short episode rows for a series list by combining each EpisodeInfo with shared state that
 * callers push in through the update setters: download progress, episode count, live playback
 * progress and state, session info and playback speed. The setters only store values, so a row
 * shows new state only after it is bound again; doesItemNeedsUpdate tells callers which rows the
 * stored progress touches. bindViewHolder sets the publish line, title, duration text and progress
 * bars, the playing indicator, the action button and the click listeners. Duration text goes
 * through DurationFormatter together with the current playback speed.
 */
package no.cysato.presentation.common.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import java.math.BigDecimal
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import no.cysato.R
import no.cysato.core.model.download.DownloadStatus
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.databinding.ItemEpisodeInfoShortBinding
import no.cysato.presentation.common.content.DurationFormatter
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.episode.EpisodeContextAction
import no.cysato.presentation.common.episode.EpisodeContextActionHelper
import no.cysato.presentation.common.view.extendTouchAreaDimen
import no.cysato.presentation.common.view.setGone
import no.cysato.presentation.common.view.setThrottledOnClickListener
import no.cysato.presentation.common.view.setVisible
import no.cysato.presentation.playback.ActivePlaybackState
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.utils.asFractions

class SeriesEpisodeInfoAdapterBinder(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val itemClick: (episodeInfo: EpisodeInfo) -> Unit,
    private val detailsClick: (episodeInfo: EpisodeInfo) -> Unit,
    private val itemActionClick: (episodeInfo: EpisodeInfo, action: EpisodeContextAction) -> Unit,
    private val showPlaybackProgresses: Boolean
) {

    private val delegate: SeriesEpisodeInfoAdapterBinderDelegate = SeriesEpisodeInfoAdapterBinderDelegate(context)
    private val durationFormatter: DurationFormatter = DurationFormatter(context)
    private val actionHelper = EpisodeContextActionHelper()

    /**
     * The download progress bar is visible only while an item's download status is one of these.
     */
    private val activeDownloadStatuses = arrayOf(
        DownloadStatus.PENDING,
        DownloadStatus.IN_PROGRESS
    )
    /**
     * Keyed by episode id, with values written straight into the download progress bar; ids with
     * no entry show 0.
     */
    private var downloadProgress: Map<String, Int> = emptyMap()
    /**
     * Combined with the adapter position in bindViewHolder to derive the episode number shown on
     * each row.
     */
    private var seriesEpisodesCount: Int = 0
    private var playbackProgress: PlaybackProgress? = null
    private var activePlaybackState: ActivePlaybackState? = null
    private var sessionStatusInfo: SessionStatusInfo? = null
    private var playbackSpeed: BigDecimal = BigDecimal.ONE

    fun updateDownloadProgress(progress: Map<String, Int>) {
        downloadProgress = progress
    }

    fun updateSeriesEpisodesCount(count: Int) {
        seriesEpisodesCount = count
    }

    fun updatePlaybackProgress(progress: PlaybackProgress) {
        playbackProgress = progress
    }

    fun updatePlaybackState(state: ActivePlaybackState) {
        activePlaybackState = state
    }

    fun updateSessionStatusInfo(statusInfo: SessionStatusInfo) {
        sessionStatusInfo = statusInfo
    }

    fun updatePlaybackSpeed(speed: BigDecimal) {
        playbackSpeed = speed
    }

    /**
     * A null item never needs an update; otherwise the row needs one when its episode id has a
     * download progress entry or matches the playable of the stored playback progress.
     */
    fun doesItemNeedsUpdate(item: EpisodeInfo?): Boolean =
        item != null && (downloadProgress.containsKey(item.episode.episodeId) ||
                item.episode.episodeId == playbackProgress?.playable?.id)

    fun createViewHolder(
        parent: ViewGroup,
        binding: ItemEpisodeInfoShortBinding
    ): SeriesEpisodeInfoAdapterBinderDelegate.EpisodeInfoHolder {
        LayoutInflater.from(context).inflate(R.layout.item_episode_info_short, parent, false)

        return SeriesEpisodeInfoAdapterBinderDelegate.EpisodeInfoHolder(binding).also {
            // Enlarges the tap target of the details view by the regular indent dimension.
            it.tvDetails.extendTouchAreaDimen(R.dimen.view_indent_regular)
        }
    }

    fun bindViewHolder(
        holder: SeriesEpisodeInfoAdapterBinderDelegate.EpisodeInfoHolder,
        item: EpisodeInfo?, position: Int
    ) {
        // Null items return early, so the holder keeps whatever it showed before.
        if (item == null) return

        with(delegate) {
            // Numbers run downwards from the series count: with count 10, position 0 gives "10"
            // and position 3 gives "7". Position 10 gives "0", while position 11 gives -1, which
            // is dropped, leaving an empty number.
            val seriesEpisodeNr = seriesEpisodesCount.minus(position).takeIf { it >= 0 }?.toString().orEmpty()
            val publishDate =
                if (item.episode.publishDate.toLocalDate() == LocalDate.now()) {
                    context.getString(R.string.date_today)
                } else {
                    item.episode.publishDate.format(updateTimeFormatter)
                }
            holder.tvPublishInfo.text = getPublishInfoText(seriesEpisodeNr, publishDate)

            holder.tvTitle.text = item.episode.title

            // Update playback progress
            val itemPlaybackProgress = playbackProgress.takeIf {
                // Live progress replaces the stored last position only for the episode it belongs
                // to, and only when progresses are shown.
                it?.playable?.id == item.episode.episodeId && showPlaybackProgresses
            }

            if (itemPlaybackProgress != null) {
                updateDurationAndProgress(
                    holder,
                    itemPlaybackProgress.currentPositionMillis,
                    itemPlaybackProgress.totalDurationMillis,
                    true
                )
            } else {
                updateDurationAndProgress(
                    holder,
                    item.lastPlaybackPosition,
                    item.totalDuration,
                    false
                )
            }

            // Playing status
            val state = activePlaybackState
            // The playing indicator needs all of these: a state, a playable matching this episode,
            // an active state and progresses enabled.
            if (state != null && state.playable?.id == item.episode.episodeId && state.isActive && showPlaybackProgresses) {
                showPlayingState(holder, true)
            } else {
                showPlayingState(holder, false)
            }

            setupSubscriptionIndicator(holder, item.episode)

            holder.tvDetails.setThrottledOnClickListener {
                detailsClick(item)
            }

            holder.itemView.setThrottledOnClickListener {
                itemClick(item)
            }

            // A null sessionStatusInfo is passed through unchanged. The chosen action is forwarded
            // to itemActionClick together with this item.
            actionHelper.bindViewAction(
                episode = item,
                sessionStatusInfo = sessionStatusInfo,
                target = holder.btEpisodeAction,
                imageLoader = imageLoader,
                progressBar = holder.pbDownloadProgress,
                onEpisodeContextAction = {
                    itemActionClick(item, it)
                },
            )

            // These run after the helper call, so the visibility and progress set here are the
            // last ones applied to the bar.
            holder.pbDownloadProgress.setVisible(activeDownloadStatuses.contains(item.downloadStatus))
            holder.pbDownloadProgress.progress = downloadProgress[item.episode.episodeId] ?: 0
        }
    }

    private fun updateDurationAndProgress(
        holder: SeriesEpisodeInfoAdapterBinderDelegate.EpisodeInfoHolder,
        currentPosition: Long,
        totalDuration: Long,
        isActivePlayback: Boolean
    ) {
        // Positions within five seconds of the end count as finished. With a total of 600000 ms,
        // anything from 595000 ms on shows the finished text. With a total under 5000 ms the
        // threshold is negative, so every position counts as finished.
        val roundingErrorMillis = 5000L
        val finishedPosition = totalDuration - roundingErrorMillis
        // A stored position of zero counts as not started; during active playback it counts as started
        val startPosition = if (isActivePlayback) 0L else 1L
        // If the position is below the start or at the finished threshold, the row shows either
        // the finished text or the full duration, with the bar hidden. Otherwise it shows the
        // remaining time.
        if (currentPosition < startPosition || currentPosition >= finishedPosition) {
            if (currentPosition >= finishedPosition) {
                holder.tvDuration.text = context.getString(R.string.tv_duration_finished)
                holder.pbPlaybackProgress.setGone()
            } else {
                holder.tvDuration.text = durationFormatter.formatDurationM(
                    Duration.ofMillis(totalDuration),
                    playbackSpeed.toFloat()
                )
                holder.pbPlaybackProgress.setGone()
            }
        } else {
            // For example, a total of 600000 ms and a position of 240000 ms leave 360000 ms, which
            // is formatted together with the playback speed.
            val remainingDuration = Duration.ofMillis(totalDuration - currentPosition)
            holder.tvDuration.text = context.getString(
                R.string.tv_duration_remaining_format,
                durationFormatter.formatDurationM(remainingDuration, playbackSpeed.toFloat())
            )
            holder.pbPlaybackProgress.progress = (currentPosition to totalDuration).asFractions(3)
            // Only live playback shows the progress bar; a stored position still sets the
            // remaining-time text but keeps the bar hidden.
            if (isActivePlayback) {
                holder.pbPlaybackProgress.setVisible()
            } else {
                holder.pbPlaybackProgress.setGone()
            }
        }
    }
}
