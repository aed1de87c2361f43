/*
 * Bundles optional shared-element views with four animation resource ids for a navigation
 * transition, and the companion factories build one with the default animations, with or without
 * shared elements.
 */
package no.cysato.presentation.common.navigation.transition

import android.view.View
import no.cysato.R

data class TransitionInfo(
    val sharedElements: List<View>? = null,
    val enter: Int = R.anim.fade_in_zoom_in,
    val exit: Int = R.anim.fade_out_slide_out_bottom,
    val popEnter: Int = R.anim.fade_in_zoom_in,
    val popExit: Int = R.anim.fade_out_slide_out_bottom
) {
    companion object {
        fun default() = TransitionInfo()

        fun shared(sharedElements: List<View>) =
            TransitionInfo(sharedElements = sharedElements)
    }
}
