/*
 * Extension functions for Android views cover instant and alpha-animated visibility changes, text
 * reading, bold coloured highlighting of bracketed text, one-shot layout and pre-draw callbacks,
 * throttled clicks, text-change callbacks and enlarged touch areas. The animated setters change
 * visibility in a listener on the view's property animator: after the fade-out ends, or when the
 * fade-in starts. The touch-area helpers post to the parent so the child's bounds are read once
 * the posted work runs.
 */
package no.cysato.presentation.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.ParcelableSpan
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.core.widget.ContentLoadingProgressBar
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import java.util.regex.Matcher
import java.util.regex.Pattern

import no.cysato.utils.logw

fun View.setGone() = setVisibility(View.GONE)

/**
 * Only an explicit true shows the view; false and null both hide it with GONE rather than
 * INVISIBLE.
 */
fun View.setVisible(visibility: Boolean? = true) {
    if (visibility == true) {
        this.setVisibility(View.VISIBLE)
    } else {
        this.setVisibility(View.GONE)
    }
}

/**
 * An INVISIBLE view is left unchanged, since only VISIBLE and GONE have branches.
 */
fun View.toggle() {
    when (this.getVisibility()) {
        View.VISIBLE -> setGone()
        View.GONE -> setVisible()
    }
}

/**
 * Only a GONE view is changed; a visible or invisible view stays as it is.
 */
fun View.forceToggle() {
    if (this.getVisibility() == View.GONE) {
        setVisible()
    }
}

fun View.setGoneAnimate(duration: Long = 400L) {
    // The view is hidden only once alpha reaches 0, so the fade can be seen; alpha is not restored
    // afterward.
    animate().setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            setGone()
        }
    }).alpha(0.0f).setDuration(duration).start()
}

fun View.setInvisibleAnimate(duration: Long = 400L) {
    animate().setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            setInvisible()
        }
    }).alpha(0.0f).setDuration(duration).start()
}

fun View.setVisibleAnimate(duration: Long = 400L) {
    animate().setListener(object : AnimatorListenerAdapter() {
        // Visibility is set when the animation starts so the fade-in can be seen; alpha runs from
        // its current value to 1.
        override fun onAnimationStart(animation: Animator) {
            setVisible()
        }
    }).alpha(1.0f).setDuration(duration).start()
}

fun View.setInvisible(invisible: Boolean = true) {
    this.setVisibility(if (invisible) View.INVISIBLE else View.VISIBLE)
}

fun EditText.textString(): String = this.text.toString()

fun TextView.textString(): String = this.text.toString()

fun TextView.addColorSpan(inputText: CharSequence, color: Int) {
    // The non-greedy pattern matches each bracketed run separately, so "a [b] c [d]" yields the
    // tags "b" and "d" rather than one match from "[b" to "d]".
    val textPattern = Pattern.compile("\\[.*?\\]")
    val sb = StringBuffer()
    val finalText = SpannableStringBuilder()
    val matcher = textPattern.matcher(inputText)
    while (matcher.find()) {
        // sb is reused, so clearing it makes each append carry only the text since the previous
        // match plus the tag text.
        sb.setLength(0)
        val group = matcher.group()
        val tagText = group.substring(1, group.length - 1)
        // quoteReplacement keeps any $ or \ in the tag text literal instead of treating it as a
        // group reference.
        matcher.appendReplacement(sb, Matcher.quoteReplacement(tagText))
        finalText.append(sb)
        // For "Hi [Bob]!", sb is "Hi Bob", so finalText has length 6 and the tag has length 3,
        // giving the span 3 to 6 over "Bob".
        val startIndex = finalText.length - tagText.length
        val endIndex = finalText.length
        listOf<ParcelableSpan>(
            ForegroundColorSpan(color),
            StyleSpan(Typeface.BOLD)
        ).forEach {
            // EXCLUSIVE_EXCLUSIVE stops text appended later from taking on the colour or bold
            // style.
            finalText.setSpan(it, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    // This appends the text after the last match; with no matches, the whole input is appended
    // unstyled.
    sb.setLength(0)
    matcher.appendTail(sb)
    finalText.append(sb)
    this.text = finalText
}

fun View.animateView(propertyName: String, value: Float, duration: Long) {
    // With a single value, the animation runs from the property's current value to value; the
    // property is found by name through its setter.
    val animator = ObjectAnimator.ofFloat(this, propertyName, value).apply {
        this.duration = duration
        interpolator = FastOutSlowInInterpolator()
    }
    animator.start()
}

inline fun <T : View> T.afterMeasured(crossinline function: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes with zero size are skipped, and the listener is removed before the
            // call, so function runs once.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                function()
            }
        }
    })
}

fun TextView.setTextOrGone(string: String?) {
    // isEmpty is true for both null and "".
    if (TextUtils.isEmpty(string)) {
        text = ""
        visibility = View.GONE
    } else {
        text = string
        visibility = View.VISIBLE
    }
}

fun View.setThrottledOnClickListener(minInterval: Long = 500L, onClickThrottled: (View) -> Unit) {
    // This replaces any earlier click listener, since a view holds only one.
    val throttledOnClickListener = ThrottledOnClickListener(minInterval) { onClickThrottled(it) }
    setOnClickListener(throttledOnClickListener)
}

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null editable reaches the callback as the string "null".
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

/**
 * Runs [f] once, right before the view is next drawn; its result decides whether that
 * drawing pass proceeds.
 */
inline fun <T : View> T.onPreDraw(crossinline f: T.() -> Boolean) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Removing the listener first keeps the callback one-shot; returning false cancels the
            // current drawing pass.
            viewTreeObserver.removeOnPreDrawListener(this)
            return f(this@onPreDraw)
        }
    })
}

fun ContentLoadingProgressBar.enqueueShow(): Boolean {
    // The result is post's result, which is false if the runnable could not be queued; show runs
    // later on the view's message queue.
    return post(object : Runnable {
        override fun run() {
            show()
        }
    })
}

fun View.extendTouchArea(area: Int) {
    // Extend touch area of a view (this) that is too small to touch.
    if (parent is View) {
        val parentView = parent as View
        // getHitRect gives the bounds in parent coordinates, which TouchDelegate expects.
        parentView.post(object : Runnable {
            override fun run() {
                val rect = Rect()
                this@extendTouchArea.getHitRect(rect)

                // Extend touch area to the top, bottom, left and right
                rect.top -= area
                rect.left -= area
                rect.bottom += area
                rect.right += area
                // A parent holds one touch delegate, so extending another child of the same parent
                // replaces this one.
                parentView.touchDelegate = TouchDelegate(rect, this@extendTouchArea)
            }
        })
    } else {
        logw { "Parent for current view is not ViewGroup" }
    }
}

fun View.extendTouchAreaDimen(@DimenRes areaRes: Int) {
    extendTouchArea(resources.getDimensionPixelSize(areaRes))
}
