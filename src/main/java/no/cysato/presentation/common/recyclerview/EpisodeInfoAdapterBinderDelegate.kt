/*
 * Shows or hides parts of an episode list row: a highlight background for the episode now playing,
 * and sponsored or subscriber badges. The nested holder looks up each child view once, when the
 * row is created. The delegate's methods then take that holder and the episode state, and set
 * visibility on the cached views. A colour span is also resolved from the context at construction,
 * so it can be reused for every row.
 */
package no.cysato.presentation.common.recyclerview

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import no.cysato.R
import no.cysato.core.model.episode.AccessLevel
import no.cysato.core.model.episode.Episode
import no.cysato.presentation.common.view.setGone
import no.cysato.presentation.common.view.setVisible

class EpisodeInfoAdapterBinderDelegate(private val context: Context) {

    /**
     * Built once per delegate from the text_active colour, rather than being resolved again for
     * each bind.
     */
    val publishInfoSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_active))

    /**
     * Both branches set visibility explicitly because recycled holders can still carry the
     * previous row's state.
     */
    fun showPlayingState(holder: EpisodeInfoHolder, isActivePlayback: Boolean) {
        if (isActivePlayback) {
            holder.bgPlaying.setVisible()
        } else {
            holder.bgPlaying.setGone()
        }
    }

    /**
     * Sponsored takes precedence, so at most one badge is visible. A sponsored episode with
     * SUBSCRIBER access shows only the sponsored badge.
     */
    fun showIndicator(holder: EpisodeInfoHolder, episode: Episode) {
        if (episode.isSponsored) {
            holder.tvSponsoredIndicator.setVisible()
            holder.tvSubscriptionIndicator.setGone()
        } else {
            holder.tvSponsoredIndicator.setGone()
            // Every access level other than SUBSCRIBER hides the subscription badge.
            when (episode.access) {
                AccessLevel.SUBSCRIBER -> holder.tvSubscriptionIndicator.setVisible()
                else -> holder.tvSubscriptionIndicator.setGone()
            }
        }
    }

    /**
     * Views are found once per holder; the text fields are looked up as MaterialTextView but
     * exposed as plain TextView.
     */
    class EpisodeInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        val tvPublishInfo: TextView = itemView.findViewById<MaterialTextView>(R.id.tvPublishInfo)
        val tvTitle: TextView = itemView.findViewById<MaterialTextView>(R.id.tvTitle)
        val tvDetails: TextView = itemView.findViewById<MaterialTextView>(R.id.tvDetails)
        val tvDuration: TextView = itemView.findViewById<MaterialTextView>(R.id.tvDuration)
        val tvSubscriptionIndicator: TextView = itemView.findViewById<MaterialTextView>(R.id.tvSubscriptionIndicator)
        val tvSponsoredIndicator: TextView = itemView.findViewById<MaterialTextView>(R.id.tvSponsoredIndicator)
        val btEpisodeAction: ImageButton = itemView.findViewById(R.id.btEpisodeAction)
        val pbDownloadProgress: ProgressBar = itemView.findViewById(R.id.pbDownloadProgress)
        val pbPlaybackProgress: ProgressBar = itemView.findViewById(R.id.pbPlaybackProgress)
        val bgPlaying: View = itemView.findViewById(R.id.bgPlaying)
    }
}
