/*
 * Binds Series items into square list items for a RecyclerView. SeriesHolder wraps a view binding
 * and exposes its cover, title and episode views. bindViewHolder fills those views from an item:
 * it loads the cover through the image loader, sets the texts and wires a throttled click that
 * passes the item to the itemClick callback.
 */
package no.cysato.presentation.common.recyclerview

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import no.cysato.R
import no.cysato.core.model.series.Series
import no.cysato.databinding.ItemSeriesSquareBinding
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.view.setSpanBetweenTokens
import no.cysato.presentation.common.view.setThrottledOnClickListener

class AllSeriesAdapterBinder(
    private val context: Context,
    private val imageLoader: ImageLoader,
    val itemClick: (series: Series) -> Unit
) {

    private val episodesCountSpan = ForegroundColorSpan(
        ContextCompat.getColor(context, R.color.text_dark)
    )

    /**
     * The holder is built from the given binding, and that binding's root becomes the item view.
     */
    fun createViewHolder(parent: ViewGroup, binding: ItemSeriesSquareBinding): SeriesHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.item_series_square,
            parent,
            false
        )

        return SeriesHolder(binding)
    }

    fun bindViewHolder(holder: SeriesHolder, item: Series?) {
        // A null item changes nothing, so the holder keeps the views and listener set by an
        // earlier bind.
        item?.let {
            imageLoader.loadCover(holder.ivCover, it.coverImageUrl)
            holder.tvTitle.text = it.title

            // The episode count is formatted into the string resource, and the result goes to
            // setSpanBetweenTokens with "#" as the token and a bold style span.
            val text = context.getString(R.string.tv_last_episode_spanned, "${it.episodesCount}")
            holder.tvLastEpisode.text = SpannableString(
                text.setSpanBetweenTokens("#", StyleSpan(Typeface.BOLD))
            )

            holder.itemView.setThrottledOnClickListener { _ -> itemClick.invoke(it) }
        }
    }

    class SeriesHolder(
        private val binding: ItemSeriesSquareBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        val ivCover: ImageView = binding.ivCover
        val tvTitle: TextView = binding.tvTitle
        val tvLastEpisode: TextView = binding.tvLastEpisode
    }
}
