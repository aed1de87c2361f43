package no.cysato.presentation.common.view.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A view which can be used to report progress of a content view.
 *
 * The purpose of this view is to avoid too quick morphing between no activity and activity.
 */
class ContentProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    private var postedHide = false
    private var postedShow = false
    private var dismissed = false

    private var startTime = -1L

    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks()
    }

    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks()
    }

    private fun removeCallbacks() {
        this.removeCallbacks(delayedHide)
        this.removeCallbacks(delayedShow)
        postedHide = false
        postedShow = false
    }

    /**
     * Hide the progress view if it is visible. The progress view will not be dismissed right away.
     * Instead, we wait until the view will be visible for a small period of time (MIN_SHOW_TIME)
     * to prevent a sudden flicker UI change.
     */
    @Synchronized
    fun hide() {
        dismissed = true
        removeCallbacks(delayedShow)

        postedShow = false

        // This is how long the view has been visible. For example, a hide 200 ms after delayedShow
        // ran is posted 300 ms later.
        val diff = System.currentTimeMillis() - startTime

        // The progress spinner has not been shown long enough, therefore let's wait until
        // the minimum amount (MIN_SHOW_TIME) has passed before hiding it again.

        if (diff < MIN_SHOW_TIME && startTime != -1L) {
            // postedHide keeps repeated hide() calls from queuing more than one delayed hide.
            if (!postedHide) {
                postDelayed(delayedHide, MIN_SHOW_TIME - diff)
                postedHide = true
            }
        } else {

            // If the progress view was not shown at all or has been shown for enough time hide it now.

            visibility = View.GONE
        }
    }

    @Synchronized
    fun show() {
        // Clearing startTime makes a hide() that arrives before delayedShow runs hide at once,
        // instead of waiting out MIN_SHOW_TIME.
        startTime = -1

        dismissed = false
        removeCallbacks(delayedHide)

        postedHide = false

        // While a show is pending, further show() calls keep the first schedule instead of pushing
        // it back.
        if (!postedShow) {
            // Don't show the progress view right away; wait MIN_DELAY first.
            postDelayed(delayedShow, MIN_DELAY.toLong())
            postedShow = true
        }
    }

    private val delayedHide = Runnable {
        postedHide = false
        // Resetting startTime lets the next hide() treat the view as never shown.
        startTime = -1
        visibility = View.GONE
    }

    private val delayedShow = Runnable {
        postedShow = false
        if (!dismissed) {
            startTime = System.currentTimeMillis()
            visibility = View.VISIBLE
        }
    }

    companion object {

        // The minimum amount of time we'll show the progress view for. The intention behind this
        // value is to reduce any UI flicker behavior.
        private const val MIN_SHOW_TIME = 500

        // The minimum amount of time to wait before showing the progress view. If the actual data
        // retrieval takes less time than this we should avoid showing the progress view since it
        // most likely will just disturb the user.
        private const val MIN_DELAY = 500
    }
}
