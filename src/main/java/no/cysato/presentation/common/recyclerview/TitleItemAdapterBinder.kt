/*
 * Binds plain section-title rows: the holder exposes the title TextView, and bindViewHolder writes
 * the given string into it.
 */
package no.cysato.presentation.common.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import no.cysato.R
import no.cysato.databinding.ItemTitleBinding

class TitleItemAdapterBinder(private val context: Context) {

    class TitleInfoHolder(private val binding: ItemTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvSectionTitle: TextView = binding.tvTitle
    }

    fun createViewHolder(parent: ViewGroup, binding: ItemTitleBinding): TitleInfoHolder {
        LayoutInflater.from(context).inflate(R.layout.item_title, parent, false)
        return TitleInfoHolder(binding)
    }

    fun bindViewHolder(holder: TitleInfoHolder, item: String?) {
        // A null item leaves whatever text the recycled view already held.
        if (null != item) {
            holder.tvSectionTitle.text = item
        }
    }

    /**
     * Returns false for any item, including null.
     */
    fun doesItemNeedsUpdate(item: String?): Boolean {
        return false
    }
}
