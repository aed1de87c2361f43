/*
 * Applies per-episode styling and download progress to the fullscreen player's bound views. The
 * delegate keeps no state besides the context, the binding and a fixed set of download statuses,
 * so each call rewrites the views from its arguments alone. Episode styling picks a sponsored or a
 * default palette for the seek bar and action buttons and toggles the sponsored and subscription
 * labels. Download binding shows the progress bar only while a download is pending or running.
 */
package no.cysato.presentation.playback

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import no.cysato.R
import no.cysato.core.model.download.DownloadStatus
import no.cysato.core.model.episode.AccessLevel
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.databinding.FragmentFullscreenPlayerBinding
import no.cysato.presentation.common.view.setGone
import no.cysato.presentation.common.view.setVisible

class FullscreenPlayerDelegate(
    private val context: Context,
    private val binding: FragmentFullscreenPlayerBinding,
) {

    /**
     * Statuses treated as an ongoing download; any other status hides the progress bar.
     */
    private val activeDownloadStatuses = arrayOf(DownloadStatus.PENDING, DownloadStatus.IN_PROGRESS)

    fun checkEpisodeIndicator(episode: Episode) {
        when {
            // Sponsorship takes priority over access level: a sponsored episode hides the
            // subscription label even when its access is SUBSCRIBER.
            episode.isSponsored -> {
                with(binding.tvSponsoredIndicator) {
                    setVisible()
                }
                with(binding.tvSubscriptionIndicator) {
                    setGone()
                }
                binding.sbProgress.thumbTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.sb_fullscreen_thumb_tint_sponsored)
                )
                binding.sbProgress.progressTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.sb_fullscreen_progress_tint_sponsored)
                )
                binding.btPlayPause.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.bt_icon_tint_sponsored)
                )
                binding.btPlayPause.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_player_action_fullscreen_sponsored_primary_selector
                )
                binding.btFastForward.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_player_action_fullscreen_sponsored_secondary_selector
                )
                binding.btRewind.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_player_action_fullscreen_sponsored_secondary_selector
                )
            }
            else -> {
                // Every property the sponsored branch changes is set back here, so rebinding the
                // same views to a regular episode after a sponsored one leaves no sponsored tint
                // or background behind.
                binding.sbProgress.thumbTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.sb_fullscreen_thumb_tint)
                )
                binding.sbProgress.progressTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.sb_fullscreen_progress_tint)
                )
                binding.btPlayPause.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.bt_icon_tint)
                )
                binding.btPlayPause.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_player_action_fullscreen_primary_selector
                )
                binding.btFastForward.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_player_action_fullscreen_secondary_selector
                )
                binding.btRewind.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_player_action_fullscreen_secondary_selector
                )
                with(binding.tvSponsoredIndicator) {
                    setGone()
                }
                // Only SUBSCRIBER access shows the subscription label; every other level hides it.
                when (episode.access) {
                    AccessLevel.SUBSCRIBER -> with(binding.tvSubscriptionIndicator) {
                        setVisible()
                    }
                    else -> with(binding.tvSubscriptionIndicator) {
                        setGone()
                    }
                }
            }
        }
    }

    fun bindDownloadProgress(episodeInfo: EpisodeInfo, downloadProgress: Map<String, Int>) {
        binding.pbDownloadProgress.apply {
            setVisible(activeDownloadStatuses.contains(episodeInfo.downloadStatus))
            // Progress is looked up by episode id and falls back to 0 when absent, e.g. a map
            // holding only "a" to 40 gives 0 for episode "b".
            progress = downloadProgress[episodeInfo.episode.episodeId] ?: 0
        }
    }
}
