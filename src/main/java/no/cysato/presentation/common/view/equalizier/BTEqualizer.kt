/*
 * Animates three bars of an inflated layout as an equalizer by driving each bar's height with its
 * own endlessly repeating animator. Making the view visible cancels any running animators and
 * starts fresh ones. Detaching cancels them, and reattaching while visible restarts them. The
 * animators list is the state these paths share. Heights are written through HeightProperty, which
 * edits the bar's layout params.
 */
package no.cysato.presentation.common.view.equalizier

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Property
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kotlin.random.Random
import no.cysato.databinding.ViewEqualizerBinding

class BTEqualizer @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 22dp converted to pixels, so at density 2.0 it is 44px and each bar's target height falls in
    // 0..43.
    private var maxHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22f, resources.displayMetrics)
    private var binding: ViewEqualizerBinding =
        ViewEqualizerBinding.inflate(LayoutInflater.from(context))
    private val animators = mutableListOf<ObjectAnimator>()

    init {
        addView(binding.root)
    }
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            endlessAnimate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A non-empty list means animation ran before, so a first attach alone does not start it.
        if (animators.isNotEmpty() && visibility == View.VISIBLE) {
            endlessAnimate()
        }
    }

    override fun onDetachedFromWindow() {
        animators.forEach { it.cancel() }
        super.onDetachedFromWindow()
    }

    private fun endlessAnimate() {
        // Clearing first keeps repeated VISIBLE calls from stacking animators on the same bars.
        animators.forEach { it.cancel() }
        animators.clear()
        animateHeight(binding.view1)
        animateHeight(binding.view2)
        animateHeight(binding.view3)
    }

    private fun animateHeight(view: View) {
        val startingHeight = view.height
        // Chosen once per animator, so every repeat replays the same start-to-end pair.
        val endValue = Random.nextInt(0, maxHeight.toInt())
        val animator = ObjectAnimator.ofInt(view, HeightProperty(), startingHeight, endValue)
        animator.duration = 500
        animator.interpolator = DecelerateInterpolator()
        animator.repeatCount = ObjectAnimator.INFINITE
        animators.add(animator)
        animator.start()
    }

    class HeightProperty : Property<View, Int>(Int::class.java, "height") {
        override fun get(view: View): Int {
            return view.height
        }

        override fun set(view: View, newValue: Int?) {
            val params = view.layoutParams
            params.height = newValue!!
            // Setting layoutParams again requests a layout so the new height is drawn.
            view.layoutParams = view.layoutParams
        }
    }
}
