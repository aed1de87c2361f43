package no.cysato.presentation.common.view

import android.os.SystemClock
import android.view.View

import java.util.WeakHashMap

/**
 * Executes the provided [onClickThrottled] block after ignoring clicks that occurred within
 * [minInterval] time since the last click.
 *
 * @param minInterval the minimum time between clicks in order for a click to be handled.
 * @param onClickThrottled the click handler.
 */
class ThrottledOnClickListener(
    private val minInterval: Long = 500L,
    private val onClickThrottled: (view: View) -> Unit
) : View.OnClickListener {

    /**
     * Holds a map of the time of the last click for each view.
     */
    private val lastClickMap = WeakHashMap<View, Long>()

    /**
     * The time is recorded even for ignored clicks, so steady tapping stays blocked. With 500:
     * clicks at 0, 300 and 700 run only the first, because 700 is 400 after 300. The uptime clock
     * only moves forward. Weak keys let views be collected.
     */
    override fun onClick(v: View) {
        val lastClickTime = lastClickMap[v]
        val currentTime = SystemClock.uptimeMillis()
        lastClickMap[v] = currentTime

        // A gap exactly equal to minInterval is still ignored.
        if (lastClickTime == null || currentTime - lastClickTime > minInterval) {
            onClickThrottled(v)
        }
    }

}
