/*
 * Lets the user swipe rows of the recently played list to the left only. The row is removed from
 * RecentAdapter at once, and then the removed EpisodeInfo and its former position are passed to
 * itemSwipeAction. While a row is dragged left, a colored strip and the delete icon are painted
 * behind it at the right edge.
 */
package no.cysato.presentation.recentlyplayed

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import no.cysato.core.model.episode.EpisodeInfo

class LeftSwipeToDeleteCallback(
    private val adapter: RecentAdapter,
    private val deleteIcon: Drawable?,
    private val deleteBackground: ColorDrawable?,
    private val itemSwipeAction: (EpisodeInfo, Int) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * adapterPosition can be NO_POSITION (-1). In that case the lookup returns null and the remove
     * is a no-op, so itemSwipeAction is skipped. The episode is read before removal because the
     * row is gone afterwards.
     */
    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        val pos = viewHolder.adapterPosition
        val episodeInfo = adapter.getEpisodeInfoByPosition(pos)
        adapter.removeEpisodeInfoByPosition(pos)
        episodeInfo?.let {
            itemSwipeAction.invoke(it, pos)
        }
    }

    /**
     * Drag-to-reorder is off: the callback was built with no drag directions, and every move is
     * refused.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder) =
        false

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        // With either drawable missing, only the default row translation from super is drawn.
        if (deleteBackground == null || deleteIcon == null) {
            return
        }

        val itemView = viewHolder.itemView

        if (dX < 0) {
            // The icon's side margin equals its top gap, so the icon sits in a square slot at the
            // right edge. Example: row height 100 and icon 48×48 give a gap of 26, so the icon
            // spans right-74 to right-26.
            val iconMarginPadding = (itemView.height - deleteIcon.intrinsicHeight) / 2
            val iconTop = itemView.top + (itemView.height - deleteIcon.intrinsicHeight) / 2
            val iconBottom = iconTop + deleteIcon.intrinsicHeight
            val iconLeft = itemView.right - iconMarginPadding - deleteIcon.intrinsicWidth
            val iconRight = itemView.right - iconMarginPadding

            deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom)
            // Background follows the swipe, slightly wider than the swiped distance
            deleteBackground.setBounds(
                itemView.right + dX.toInt() - 20,
                itemView.top,
                itemView.right,
                itemView.bottom
            )
        } else {
            // A right or zero offset collapses both drawables. This keeps stale bounds from a
            // previous left swipe from being painted.
            deleteIcon.setBounds(0, 0, 0, 0)
            deleteBackground.setBounds(0, 0, 0, 0)
        }

        deleteBackground.draw(canvas)
        deleteIcon.draw(canvas)
    }
}
