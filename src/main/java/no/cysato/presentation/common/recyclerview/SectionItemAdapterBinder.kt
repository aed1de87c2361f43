/*
 * Creates and fills RecyclerView rows for section entries. createViewHolder inflates
 * item_section_info into a holder, and bindViewHolder writes a SectionInfo's icon, title and count
 * into it and wires the row click to itemClick. doesItemNeedsUpdate returns true for every item.
 */
package no.cysato.presentation.common.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import no.cysato.R
import no.cysato.presentation.common.view.setGone
import no.cysato.presentation.common.view.setThrottledOnClickListener
import no.cysato.presentation.common.view.setVisible

class SectionItemAdapterBinder(
    private val context: Context,
    internal val itemClick: (SectionInfo) -> Unit,
) {

    fun createViewHolder(parent: ViewGroup): SectionInfoHolder {
        // The parent is passed so its layout params apply, and attachToRoot is false because
        // RecyclerView attaches the view itself.
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_section_info,
            parent,
            false,
        )
        return SectionInfoHolder(view)
    }

    fun bindViewHolder(holder: SectionInfoHolder, item: SectionInfo?) {
        // A null item leaves the holder untouched, including any click listener set by an earlier
        // bind.
        item?.let {
            // An iconResId of 0 or below hides the icon, for example a section created with 0
            // shows no image.
            if (it.iconResId > 0) {
                holder.ivSectionIcon.setImageResource(it.iconResId)
                holder.ivSectionIcon.setVisible()
            } else {
                holder.ivSectionIcon.setGone()
            }
            holder.tvSectionTitle.text = it.title
            holder.tvSectionCount.text = it.itemsCount.toString()
            // The listener captures this item, and rebinding replaces it, so a click reports the
            // item currently shown.
            holder.itemView.setThrottledOnClickListener { _ ->
                itemClick(it)
            }
        }
    }

    fun doesItemNeedsUpdate(item: SectionInfo?): Boolean {
        return true
    }

    class SectionInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivSectionIcon: ImageView = itemView.findViewById(R.id.ivSectionIcon)
        val tvSectionTitle: TextView = itemView.findViewById<MaterialTextView>(R.id.tvSectionTitle)
        val tvSectionCount: TextView = itemView.findViewById<MaterialTextView>(R.id.tvSectionCount)
    }
}
