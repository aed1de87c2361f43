/*
 * Shows a series as a paged list of episode rows, with one header row on top once a series is
 * submitted. getItemsOffset (1 with a series, 0 without) drives item count, view type, item lookup
 * and the AdapterDataObserverProxy. The proxy shifts the paged list's change positions so
 * observers see positions that include the header. The episode rows are created and bound by
 * episodeBinder, which holds all playback, download, session, speed and episode-count state. Each
 * submit method pushes its state into the binder and then refreshes either the visible rows or
 * every row.
 */
package no.cysato.presentation.series

import android.content.Context
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import java.math.BigDecimal
import java.util.Locale
import java.util.WeakHashMap

import no.cysato.R
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.model.series.Series
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.databinding.ItemEpisodeInfoShortBinding
import no.cysato.databinding.ItemSeriesDetailsHeaderBinding
import no.cysato.presentation.common.content.buildDateTimeFormatter
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.episode.EpisodeContextAction
import no.cysato.presentation.common.recyclerview.BasePagedListAdapter
import no.cysato.presentation.common.recyclerview.SeriesEpisodeInfoAdapterBinder
import no.cysato.presentation.common.recyclerview.SeriesEpisodeInfoAdapterBinderDelegate
import no.cysato.presentation.common.view.setSpanBetweenTokens
import no.cysato.presentation.common.view.span
import no.cysato.presentation.common.view.setGone
import no.cysato.presentation.common.view.setVisible
import no.cysato.presentation.common.view.textview.EllipsizeTextView
import no.cysato.presentation.playback.ActivePlaybackState

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class SeriesDetailsAdapter(
    private val context: Context,
    private val imageLoader: ImageLoader,
    itemClick: (EpisodeInfo) -> Unit,
    detailsClick: (EpisodeInfo) -> Unit,
    itemActionClick: (EpisodeInfo, EpisodeContextAction) -> Unit
) : BasePagedListAdapter<EpisodeInfo, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Null until submitSeries is called; whether it is set alone decides whether the header row
     * exists.
     */
    private var series: Series? = null

    private val delegate = SeriesDetailsDelegate(context)

    /**
     * One binder serves every episode row, so state pushed into it by the submit methods applies
     * to all of them.
     */
    private val episodeBinder = SeriesEpisodeInfoAdapterBinder(
        context,
        imageLoader,
        itemClick,
        detailsClick,
        itemActionClick,
        true
    )

    /**
     * Maps each observer passed to registerAdapterDataObserver to the proxy actually registered,
     * so unregistering removes that same proxy; weak keys drop entries once an observer is
     * otherwise unreachable.
     */
    private val observerProxies = WeakHashMap<RecyclerView.AdapterDataObserver,
            AdapterDataObserverProxy>()

    /**
     * Id of the playable from the last submitted progress; a different id triggers a full redraw.
     */
    private var lastPlayedEpisodeId = ""

    fun submitPlaybackState(state: ActivePlaybackState) {
        episodeBinder.updatePlaybackState(state)
        // Only visible rows are re-checked, with the header offset passed along because adapter
        // positions include the header.
        computeVisibleChanges(getItemsOffset())
    }

    fun submitDownloadProgress(progress: Map<String, Int>) {
        episodeBinder.updateDownloadProgress(progress)
        computeVisibleChanges(getItemsOffset())
    }

    fun submitPlaybackProgress(progress: PlaybackProgress) {
        episodeBinder.updatePlaybackProgress(progress)
        // Progress for a new playable can change which rows show as playing, so every row is
        // redrawn; repeated progress for the same playable only refreshes visible rows.
        if (lastPlayedEpisodeId != progress.playable.id) {
            // When we get playback progress for another play, update all
            lastPlayedEpisodeId = progress.playable.id
            notifyDataSetChanged()
        } else {
            computeVisibleChanges(getItemsOffset())
        }
    }

    fun submitSessionStatusInfo(sessionStatusInfo: SessionStatusInfo) {
        episodeBinder.updateSessionStatusInfo(sessionStatusInfo)
        // Session status and playback speed can affect every row, so all rows are rebound.
        notifyDataSetChanged()
    }

    fun submitPlaybackSpeed(speed: BigDecimal) {
        episodeBinder.updatePlaybackSpeed(speed)
        notifyDataSetChanged()
    }

    fun submitSeries(series: Series) {
        // From the first call on, the item count grows by one for the header; later calls keep the
        // offset at 1.
        this.series = series
        episodeBinder.updateSeriesEpisodesCount(series.episodesCount)
        notifyDataSetChanged()
    }

    /**
     * The header never needs this update; episode rows ask the binder about the episode at the
     * shifted position.
     */
    override fun doesItemNeedsUpdate(position: Int): Boolean =
        if (getItemViewType(position) != VIEW_TYPE_EPISODE) {
            false
        } else {
            episodeBinder.doesItemNeedsUpdate(getEpisodeItem(position))
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                LayoutInflater.from(context).inflate(
                    R.layout.item_series_details_header,
                    parent,
                    false
                )
                SeriesViewHolder(
                    ItemSeriesDetailsHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            VIEW_TYPE_EPISODE -> {
                episodeBinder.createViewHolder(
                    parent,
                    ItemEpisodeInfoShortBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Any type other than header or episode is a programming error and throws.
                error("Unknown view type $viewType")
            }
        }
    }

    @Suppress("ForbiddenVoid")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> bindHeader(holder as SeriesViewHolder)
            // The binder gets the index in the paged list, not the adapter position: with a
            // header, adapter position 3 is passed as 2.
            VIEW_TYPE_EPISODE -> episodeBinder.bindViewHolder(
                holder as SeriesEpisodeInfoAdapterBinderDelegate.EpisodeInfoHolder,
                getEpisodeItem(position),
                position - getItemsOffset()
            )
        }
    }

    /**
     * Does nothing while series is null, but a header row only exists once series is set.
     */
    private fun bindHeader(holder: SeriesViewHolder) {
        series?.let {
            imageLoader.loadCover(holder.ivCover, it.coverImageUrl)

            it.updatedAt?.let { updatedAt ->
                val dateLabel = if (updatedAt.toLocalDate() == LocalDate.now()) {
                    context.getString(R.string.date_today)
                } else {
                    updatedAt.format(updateDateFormatter)
                }
                with(holder.tvPublishInfo) {
                    setVisible()
                    // The text is upper-cased in the default locale before the span helper is
                    // applied to its "#" tokens with publishInfoSpan.
                    text = delegate.getPublishInfoString(dateLabel, updatedAt)
                        .uppercase(Locale.getDefault())
                        .setSpanBetweenTokens("#", publishInfoSpan)
                }
            } ?: run { holder.tvPublishInfo.setGone() }
            holder.tvTitle.text = it.title

            // Expands the description to its full line limit when the ellipsis is tapped
            val moreSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    holder.tvDescription.apply {
                        setDefaultEllipsis()
                        maxLines = context.resources.getInteger(R.integer.tv_description_max_lines)
                    }
                }

                // Not calling super leaves out ClickableSpan's default link color and underline,
                // so the ellipsis only takes the active text color.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(holder.tvDescription.context, R.color.text_active)
                }
            }
            // Wraps the ellipsis text in moreSpan so that tapping it runs onClick.
            val ellipsis = SpannableString(holder.tvDescription.context.getText(R.string.tv_description_ellipsis)).span(
                moreSpan
            )
            holder.tvDescription.apply {
                // Without LinkMovementMethod the ClickableSpan in the ellipsis would not receive
                // taps.
                movementMethod = LinkMovementMethod.getInstance()
                this.ellipsis = ellipsis
                text = it.description
            }
        }
    }

    /**
     * Built on first use and reused for every header bind.
     */
    private val updateDateFormatter: DateTimeFormatter by lazy {
        context.buildDateTimeFormatter(R.string.format_date_full)
    }

    /**
     * One span instance, created on first use, is reused for every bind.
     */
    private val publishInfoSpan: ForegroundColorSpan by lazy {
        ForegroundColorSpan(ContextCompat.getColor(context, delegate.dateColor))
    }

    /**
     * Precondition: position is not the header row, so position minus the offset is a valid
     * paged-list index.
     */
    private fun getEpisodeItem(position: Int) = super.getItem(position - getItemsOffset())

    /**
     * The header row is counted on top of the paged items.
     */
    override fun getItemCount() = super.getItemCount() + getItemsOffset()

    private fun getItemsOffset(): Int {
        return if (series != null) 1 else 0
    }

    /**
     * The paged list reports positions without the header; the proxy adds the offset, so an insert
     * at 0 reaches the observer as an insert at 1 once a series is set.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        AdapterDataObserverProxy(observer) { getItemsOffset() }.also {
            super.registerAdapterDataObserver(it)
            observerProxies[observer] = it
        }
    }

    /**
     * An observer that never went through registerAdapterDataObserver has no proxy, so nothing is
     * unregistered.
     */
    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        observerProxies.remove(observer)?.also { super.unregisterAdapterDataObserver(it) }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be the header, and only while a series is set.
        return if (position < getItemsOffset()) VIEW_TYPE_HEADER else VIEW_TYPE_EPISODE
    }

    /**
     * Holds the header's views, taken once from the binding.
     */
    internal class SeriesViewHolder(private val binding: ItemSeriesDetailsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val ivCover: ImageView = binding.ivCover
        val tvPublishInfo: TextView = binding.tvPublishInfo
        val tvTitle: TextView = binding.tvTitle
        val tvDescription: EllipsizeTextView = binding.tvDescription
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_EPISODE = 2

        /**
         * Items match by episode id and match in content by equality, so an episode with changed
         * fields is rebound in place rather than removed and inserted.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EpisodeInfo>() {
            override fun areItemsTheSame(oldItem: EpisodeInfo, newItem: EpisodeInfo): Boolean {
                return oldItem.episode.episodeId == newItem.episode.episodeId
            }

            override fun areContentsTheSame(oldItem: EpisodeInfo, newItem: EpisodeInfo) =
                oldItem == newItem
        }
    }

    // Shifts item positions by the header offset before forwarding them
    class AdapterDataObserverProxy(
        private val adapterDataObserver: RecyclerView.AdapterDataObserver,
        private val getOffset: () -> Int
    ) : RecyclerView.AdapterDataObserver() {
        /**
         * A full change has no positions, so it is forwarded unchanged.
         */
        override fun onChanged() {
            adapterDataObserver.onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            adapterDataObserver.onItemRangeChanged(positionStart + getOffset(), itemCount)
        }

        @SuppressWarnings("SpreadOperator")
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            adapterDataObserver.onItemRangeChanged(positionStart + getOffset(), itemCount, payload)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            adapterDataObserver.onItemRangeInserted(positionStart + getOffset(), itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            adapterDataObserver.onItemRangeRemoved(positionStart + getOffset(), itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            // Both ends of a move are shifted, so the move keeps its relative distance.
            adapterDataObserver.onItemRangeMoved(
                fromPosition + getOffset(),
                toPosition + getOffset(),
                itemCount
            )
        }
    }
}
