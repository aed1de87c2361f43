/*
 * Sets the icon tint on an episode action button. Download and cancel share a primary selector
 * tint. Removal clears the tint, so the drawable's own colours show.
 */
package no.cysato.presentation.common.episode

import android.widget.ImageButton
import androidx.core.content.ContextCompat
import no.cysato.R

class EpisodeContextActionDelegate {

    fun resolveDrawableTint(
        action: EpisodeContextAction,
        target: ImageButton
    ) {
        when(action) {
            EpisodeContextAction.ENQUEUE_DOWNLOAD,
            EpisodeContextAction.CANCEL_DOWNLOAD -> {
                target.imageTintList = ContextCompat.getColorStateList(target.context, R.color.ic_ibt_primary_selector)
            }

            EpisodeContextAction.REMOVE_FROM_DOWNLOADS -> {
                target.imageTintList = null
            }
        }
    }
}
