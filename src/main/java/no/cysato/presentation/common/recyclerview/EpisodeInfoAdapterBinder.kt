/*
 * Binds EpisodeInfo items into recycler rows: it inflates the row, fills the cover, publish line,
 * title, duration text, playing state, action button and download bar, and wires the click
 * callbacks. Playback state, playback progress, session status, download progress and speed sit in
 * mutable fields that the update methods set and that only bindViewHolder reads. A caller must
 * update them before rebinding rows, and can use doesItemNeedsUpdate to find the rows that depend
 * on them. Duration and progress come from updateDurationAndProgress, which prefers live playback
 * progress for the episode now playing.
 */
package no.cysato.presentation.common.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import java.math.BigDecimal
import java.util.Locale

import no.cysato.R
import no.cysato.core.model.download.DownloadStatus
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.presentation.common.content.buildDateTimeFormatter
import no.cysato.presentation.common.content.DurationFormatter
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.episode.EpisodeContextAction
import no.cysato.presentation.common.episode.EpisodeContextActionHelper
import no.cysato.presentation.common.recyclerview.EpisodeInfoAdapterBinderDelegate.EpisodeInfoHolder
import no.cysato.presentation.common.view.extendTouchAreaDimen
import no.cysato.presentation.common.view.setSpanBetweenTokens
import no.cysato.presentation.common.view.setThrottledOnClickListener
import no.cysato.presentation.common.view.setVisible
import no.cysato.presentation.common.view.setInvisible
import no.cysato.presentation.playback.ActivePlaybackState
import no.cysato.utils.asFractions

import org.threeten.bp.Duration

class EpisodeInfoAdapterBinder(
  private val context: Context,
  private val imageLoader: ImageLoader,
  private val itemClick: (EpisodeInfo) -> Unit,
  private val detailsClick: (EpisodeInfo) -> Unit,
  private val seriesTitleClick: (EpisodeInfo) -> Unit,
  private val itemActionClick: (EpisodeInfo, EpisodeContextAction) -> Unit
) {

  private val delegate = EpisodeInfoAdapterBinderDelegate(context)
  private val publishDateFormatter = context.buildDateTimeFormatter(R.string.format_date_short)
  private val durationFormatter = DurationFormatter(context)
  private val actionHelper = EpisodeContextActionHelper()

  /**
   * Until an update method sets these, rows bind with stored positions, the not-playing state and
   * a null session status.
   */
  private var activePlaybackState: ActivePlaybackState? = null
  private var playbackProgress: PlaybackProgress? = null
  private var sessionStatusInfo: SessionStatusInfo? = null
  /**
   * The download bar is visible only while the item's status is one of these two.
   */
  private val activeDownloadStatuses = arrayOf(DownloadStatus.PENDING, DownloadStatus.IN_PROGRESS)
  /**
   * Keyed by episodeId, so an episode with no entry shows a progress of 0.
   */
  private var downloadProgress: Map<String, Int> = emptyMap()
  /**
   * Passed to the formatter as a float to scale the durations shown, and defaults to normal speed.
   */
  private var playbackSpeed: BigDecimal = BigDecimal.ONE

  fun updatePlaybackState(state: ActivePlaybackState) {
    activePlaybackState = state
  }

  fun updateDownloadProgress(progress: Map<String, Int>) {
    downloadProgress = progress
  }

  fun updatePlaybackProgress(progress: PlaybackProgress) {
    playbackProgress = progress
  }

  fun updateSessionStatusInfo(statusInfo: SessionStatusInfo) {
    sessionStatusInfo = statusInfo
  }

  fun updatePlaybackSpeed(speed: BigDecimal) {
    playbackSpeed = speed
  }

  /**
   * True when the episode has a download progress entry or is the playable in the live playback
   * progress; a null item gives false.
   */
  fun doesItemNeedsUpdate(item: EpisodeInfo?): Boolean {
    return item?.let {
      downloadProgress.keys.contains(item.episode.episodeId) ||
          item.episode.episodeId == playbackProgress?.playable?.id
    } ?: false
  }

  fun createViewHolder(parent: ViewGroup): EpisodeInfoHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.item_episode_info, parent, false)
    return EpisodeInfoHolder(view).apply {
      tvDetails.extendTouchAreaDimen(R.dimen.view_indent_regular)
    }
  }

  fun bindViewHolder(holder: EpisodeInfoHolder, item: EpisodeInfo?) {
    item?.let {
      imageLoader.loadCover(holder.ivCover, it.episode.imageUrl)
      // The text is uppercased before spans are set, and the span covers the text between "#"
      // tokens.
      holder.tvPublishInfo.text =
        context
          .getString(
            R.string.tv_authorship_format_spanned,
            it.episode.publishDate.format(publishDateFormatter),
            it.episode.seriesTitle
          )
          .uppercase(Locale.getDefault())
          .setSpanBetweenTokens("#", delegate.publishInfoSpan)

      holder.tvPublishInfo.setThrottledOnClickListener {
        seriesTitleClick(item)
      }
      holder.tvTitle.text = it.episode.title

      // On a match, the live position and total replace the stored ones, and the row counts as
      // active playback.
      val episodeToSync = playbackProgress?.playable?.id == it.episode.episodeId
      if (episodeToSync) {
        playbackProgress?.let { progress ->
          updateDurationAndProgress(
            holder,
            progress.currentPositionMillis,
            progress.totalDurationMillis,
            episodeToSync,
            it.finished
          )
        } ?: updateDurationAndProgress(
          holder, it.lastPlaybackPosition, it.totalDuration, false, it.finished
        )
      } else {
        updateDurationAndProgress(
          holder, it.lastPlaybackPosition, it.totalDuration, episodeToSync, it.finished
        )
      }

      // The row shows as playing only when the state's playable matches this episode and the state
      // is active; otherwise, or with no state, it shows as not playing.
      activePlaybackState?.let { state ->
        if (state.playable?.id == it.episode.episodeId && state.isActive) {
          delegate.showPlayingState(holder, true)
        } else delegate.showPlayingState(holder, false)
      } ?: delegate.showPlayingState(holder, false)

      delegate.showIndicator(holder, it.episode)

      holder.tvDetails.setThrottledOnClickListener { detailsClick(item) }
      holder.itemView.setThrottledOnClickListener { itemClick(item) }

      // The action button is bound against the current session status, and its callback passes the
      // chosen action back with this item.
      actionHelper.bindViewAction(
        episode = item,
        sessionStatusInfo = sessionStatusInfo,
        target = holder.btEpisodeAction,
        imageLoader = imageLoader,
        progressBar = holder.pbDownloadProgress
      ) { itemActionClick(item, it) }

      holder.pbDownloadProgress.apply {
        setVisible(activeDownloadStatuses.contains(item.downloadStatus))
        progress = downloadProgress[item.episode.episodeId] ?: 0
      }
    }
  }

  /**
   * Shows either the total duration or the remaining time with a progress bar. For example, a
   * position of 60000 and a total of 180000 show 120000 ms remaining, scaled by speed, with the
   * bar visible. A stored position of 0 shows the total with the bar hidden, while an active
   * position of 0 shows the full remaining time. Any position at or past the total shows the total
   * with the bar hidden.
   */
  private fun updateDurationAndProgress(
    holder: EpisodeInfoHolder,
    currentPosition: Long,
    totalDuration: Long,
    isActivePlayback: Boolean,
    finished: Boolean
  ) {
    // A stored (non-active) position only counts as started once it is above zero
    if (currentPosition < (if (isActivePlayback) 0L else 1L) || totalDuration <= currentPosition) {
      holder.tvDuration.text =
        durationFormatter.formatDurationM(Duration.ofMillis(totalDuration), playbackSpeed.toFloat())

      holder.pbPlaybackProgress.setInvisible()
    } else {
      val duration = Duration.ofMillis(totalDuration - currentPosition)

      holder.tvDuration.text = context.getString(
        R.string.tv_duration_remaining_format,
        durationFormatter.formatDurationM(duration, playbackSpeed.toFloat())
      )

      val progress = (currentPosition to totalDuration)
        .asFractions(3)
      holder.pbPlaybackProgress.apply {
        this.progress = progress
        setVisible()
      }
    }
    // A finished episode overrides both branches above: it shows the finished text and hides the
    // bar.
    finished.takeIf { it }?.let {
      holder.tvDuration.text = context.getString(R.string.tv_duration_finished)
      holder.pbPlaybackProgress.setInvisible()
    }
  }
}
