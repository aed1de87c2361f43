/*
 * Picks the download action an episode offers from its download status, then binds that action to
 * an ImageButton. resolveActions maps the status to a list of actions. bindViewAction turns that
 * list into an icon, a tint from EpisodeContextActionDelegate, visibility, an enabled state and a
 * throttled click that reports the action back to the caller. The episode's access level and the
 * session status decide whether the button is enabled.
 */
package no.cysato.presentation.common.episode

import android.widget.ImageButton
import android.widget.ProgressBar
import no.cysato.R
import no.cysato.core.model.download.DownloadStatus
import no.cysato.core.model.episode.AccessLevel
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.view.setGone
import no.cysato.presentation.common.view.setThrottledOnClickListener
import no.cysato.presentation.common.view.setVisible

class EpisodeContextActionHelper {

    private val episodeContextActionDelegate = EpisodeContextActionDelegate()

    fun resolveActions(
        episode: EpisodeInfo
    ): List<EpisodeContextAction> {
        // The list always has exactly one action. IN_PROGRESS or PENDING can be cancelled,
        // COMPLETED or FAILED can be removed, and any other status falls back to enqueueing.
        return mutableListOf<EpisodeContextAction>().apply {
            when(episode.downloadStatus) {
                DownloadStatus.IN_PROGRESS,
                DownloadStatus.PENDING -> add(EpisodeContextAction.CANCEL_DOWNLOAD)

                DownloadStatus.COMPLETED,
                DownloadStatus.FAILED -> add(EpisodeContextAction.REMOVE_FROM_DOWNLOADS)

                else -> add(EpisodeContextAction.ENQUEUE_DOWNLOAD)
            }
        }
    }

    fun bindViewAction(
        episode: EpisodeInfo,
        sessionStatusInfo: SessionStatusInfo?,
        target: ImageButton,
        imageLoader: ImageLoader,
        progressBar: ProgressBar? = null,
        onEpisodeContextAction: (EpisodeContextAction) -> Unit
    ) = resolveActions(episode).let { actions ->
        if (actions.isEmpty()) {
            target.setGone()

        } else if (actions.size == 1) {
            target.setVisible()
            val action = actions.first()

            target.setImageResource(resolveDrawableRes(action))
            episodeContextActionDelegate.resolveDrawableTint(action, target)

            // The progress bar is hidden for every action except cancel, that is unless a download
            // is pending or running. Nothing here makes it visible, so the caller must show it.
            if (progressBar != null && action != EpisodeContextAction.CANCEL_DOWNLOAD) { progressBar.setGone() }

            when(episode.episode.access) {
                AccessLevel.OPEN -> {
                    target.isEnabled = true
                    target.isClickable = true
                }

                AccessLevel.SUBSCRIBER -> {
                    // A downloaded subscriber episode stays usable without a subscription, so its
                    // removal button still works. For example, a COMPLETED episode with
                    // hasSubscription false gets REMOVE_FROM_DOWNLOADS, enabled.
                    if (episode.downloadStatus == DownloadStatus.COMPLETED) {
                        target.isEnabled = true
                        target.isClickable = true

                    } else {
                        // A null session counts as having no subscription, which disables the
                        // button.
                        target.isEnabled = sessionStatusInfo?.hasSubscription ?: false
                        target.isClickable = sessionStatusInfo?.hasSubscription ?: false
                    }
                }

                AccessLevel.REGISTERED -> {
                    // Registered-only episodes need a logged-in session; a null session disables
                    // the button.
                    target.isEnabled = sessionStatusInfo?.isLoggedIn ?: false
                    target.isClickable = sessionStatusInfo?.isLoggedIn ?: false
                }

                else -> {
                    target.isEnabled = true
                    target.isClickable = true
                }
            }

            // The click reports the action that was chosen when the view was bound.
            target.setThrottledOnClickListener { onEpisodeContextAction(action) }

        } else {
            target.setVisible()
            val action = actions.first()

            target.setImageResource(resolveDrawableRes(action))
            episodeContextActionDelegate.resolveDrawableTint(action, target)

            target.setThrottledOnClickListener { onEpisodeContextAction(action) }
        }
    }

    /**
     * Resolve drawable resource based on the action type.
     */
    private fun resolveDrawableRes(action: EpisodeContextAction) =
        when(action) {
            EpisodeContextAction.ENQUEUE_DOWNLOAD -> R.drawable.ic_download
            EpisodeContextAction.CANCEL_DOWNLOAD -> R.drawable.ic_cancel_download_small
            EpisodeContextAction.REMOVE_FROM_DOWNLOADS -> R.drawable.ic_remove
        }


}
