/*
 * Shows series tiles in a RecyclerView. A shared AllSeriesAdapterBinder, built from the context,
 * image loader and click callback, creates and binds the view holders, so the adapter itself only
 * holds the current list. New lists arrive through submitItems, which diffs them against the old
 * list on the calling thread and then sends itemwise change notifications.
 */
package no.cysato.presentation.allseries

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import no.cysato.core.model.series.Series
import no.cysato.databinding.ItemSeriesSquareBinding
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.recyclerview.AllSeriesAdapterBinder
import no.cysato.presentation.common.recyclerview.BaseAdapter

class AllSeriesItemsAdapter(
    context: Context,
    imageLoader: ImageLoader,
    itemClick: (Series) -> Unit
) : BaseAdapter<AllSeriesAdapterBinder.SeriesHolder>() {

    private var items: List<Series> = emptyList()
    private val binder = AllSeriesAdapterBinder(context, imageLoader, itemClick)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllSeriesAdapterBinder.SeriesHolder {
        return binder.createViewHolder(parent, ItemSeriesSquareBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: AllSeriesAdapterBinder.SeriesHolder, position: Int) {
        binder.bindViewHolder(holder, items[position])
    }

    fun submitItems(newItems: List<Series>) {
        // Diff against the old list before items is replaced. Swap items before dispatching,
        // because the notifications make the RecyclerView call getItemCount and onBindViewHolder,
        // which must already see the new list.
        val diff = DiffUtil.calculateDiff(SeriesDiffCallback(items, newItems))
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    private class SeriesDiffCallback(
        private val oldData: List<Series>,
        private val newData: List<Series>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items match by seriesId, so a series whose other fields changed is updated in place
            // rather than removed and re-inserted.
            return oldData[oldItemPosition].seriesId == newData[newItemPosition].seriesId
        }

        override fun getOldListSize(): Int {
            return oldData.size
        }

        override fun getNewListSize(): Int {
            return newData.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Relies on Series equality; any differing field triggers a rebind of that row.
            return oldData[oldItemPosition] == newData[newItemPosition]
        }
    }
}
