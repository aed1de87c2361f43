/*
 * Helpers for filling a short episode row in a list. EpisodeInfoHolder caches the row's views, and
 * the delegate builds a date formatter and a highlight span lazily from the given context. Its
 * methods toggle the equalizer for the active episode, build the styled publish line and choose
 * which access badge shows.
 */
package no.cysato.presentation.common.recyclerview

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import no.cysato.R
import no.cysato.core.model.episode.AccessLevel
import no.cysato.core.model.episode.Episode
import no.cysato.databinding.ItemEpisodeInfoShortBinding
import no.cysato.presentation.common.content.buildDateTimeFormatter
import no.cysato.presentation.common.view.bold
import no.cysato.presentation.common.view.setGone
import no.cysato.presentation.common.view.setSpanBetweenTokens
import no.cysato.presentation.common.view.setVisible
import no.cysato.presentation.common.view.equalizier.BTEqualizer

import org.threeten.bp.format.DateTimeFormatter

class SeriesEpisodeInfoAdapterBinderDelegate(private val context: Context) {

    class EpisodeInfoHolder(binding: ItemEpisodeInfoShortBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvPublishInfo: TextView = binding.tvPublishInfo
        val tvTitle: TextView = binding.tvTitle
        val tvDetails: TextView = binding.tvDetails
        val tvDuration: TextView = binding.tvDuration
        val vEqualizer: BTEqualizer = binding.vEqualizer
        val tvSubscriptionIndicator: TextView = binding.tvSubscriptionIndicator
        val tvSponsoredIndicator: TextView = binding.tvSponsoredIndicator
        val btEpisodeAction: ImageButton = binding.btEpisodeAction
        val pbDownloadProgress: ProgressBar = binding.pbDownloadProgress
        val pbPlaybackProgress: ProgressBar = binding.pbPlaybackProgress
    }

    /**
     * Built on first use from the short date format resource and exposed to callers, so one
     * formatter serves every row.
     */
    val updateTimeFormatter: DateTimeFormatter by lazy { context.buildDateTimeFormatter(R.string.format_date_short) }

    /**
     * One shared span instance is enough, because setSpanBetweenTokens wraps it separately for
     * each range it colours.
     */
    private val publishInfoSpan: ForegroundColorSpan by lazy {
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_active))
    }

    fun showPlayingState(holder: EpisodeInfoHolder, isActivePlayback: Boolean) {
        holder.vEqualizer.setVisible(isActivePlayback)
    }

    fun getPublishInfoText(episodeNumber: String, dateLabel: String): SpannableString {
        val publishInfoString =
            context.getString(R.string.tv_episode_number_date_format_spanned, episodeNumber, dateLabel)
        // The text is uppercased before the # markers are resolved, so the bold range is counted
        // on the marker-free text. It covers the first episodeNumber.length + 9 characters; an
        // episode number "12" bolds characters 0 to 10. The SpannableString copy keeps the
        // coloured spans so bold can be added on top.
        return SpannableString(publishInfoString.uppercase(Locale.getDefault()).setSpanBetweenTokens("#", publishInfoSpan))
            .bold(0, episodeNumber.length + 9)
    }

    /**
     * At most one badge ends up visible. Sponsored episodes show only the sponsored badge.
     * Otherwise the subscription badge shows only for AccessLevel.SUBSCRIBER, and every other
     * access level hides both badges.
     */
    fun setupSubscriptionIndicator(holder: EpisodeInfoHolder, episode: Episode) {
        holder.tvSponsoredIndicator.setVisible(episode.isSponsored)

        if (episode.isSponsored) {
            holder.tvSubscriptionIndicator.setGone()
        } else {
            holder.tvSponsoredIndicator.setGone()

            when (episode.access) {
                AccessLevel.SUBSCRIBER -> holder.tvSubscriptionIndicator.setVisible()
                else -> holder.tvSubscriptionIndicator.setGone()
            }
        }
    }
}
