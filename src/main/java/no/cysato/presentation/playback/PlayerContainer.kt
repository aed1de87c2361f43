/*
 * Host for a player: supplies its container views and fragment, receives a controller once ready,
 * and is notified on destruction.
 */
package no.cysato.presentation.playback

import android.view.View
import androidx.fragment.app.Fragment

interface PlayerContainer {

    val containerView: View

    val containerFragment: Fragment

    val canScroll: Boolean

    val compactPlayerView: View

    val closeHandleView: View

    val appBarLayout: View

    fun onControllerReady(controller: PlayerContainerController)

    fun onContainerDestroy()
}
