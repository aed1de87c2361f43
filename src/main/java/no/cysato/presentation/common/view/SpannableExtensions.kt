/*
 * Attaches spans to a SpannableString in place and returns the same instance, so calls can be
 * chained. The exception is spanWith, which returns nothing. setSpanBetweenTokens instead copies
 * the text on each pass, styles every token-delimited part and strips the tokens.
 */
package no.cysato.presentation.common.view

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

fun SpannableString.color(color: String, start: Int = 0, end: Int = this.length, flags : Int = 0) : SpannableString {
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
    this.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, end, flags)
    return this
}

fun SpannableString.color(color: Int, start: Int = 0, end: Int = this.length, flags : Int = 0) : SpannableString {
    this.setSpan(ForegroundColorSpan(color), start, end, flags)
    return this
}

fun SpannableString.bold(start: Int, end: Int, flags : Int = 0) : SpannableString {
    this.setSpan(StyleSpan(Typeface.BOLD), start, end, flags)
    return this
}

fun SpannableString.underline(start: Int, end: Int, flags : Int = 0) : SpannableString {
    this.setSpan(UnderlineSpan(), start, end, flags)
    return this
}

fun SpannableString.italic(start: Int, end: Int, flags : Int = 0) : SpannableString {
    this.setSpan(StyleSpan(Typeface.ITALIC), start, end, flags)
    return this
}

fun SpannableString.strike(start: Int, end: Int, flags : Int) : SpannableString {
    this.setSpan(StrikethroughSpan(), start, end, flags)
    return this
}

fun SpannableString.span(span: CharacterStyle, start: Int = 0, end: Int = this.length, flags : Int = 0) : SpannableString {
    this.setSpan(span, start, end, flags)
    return this
}

/**
 * The apply block must set what, or reading the lateinit field throws. Only the first occurrence
 * of target is styled; an absent target gives start -1, which setSpan rejects.
 */
fun SpannableString.spanWith(target: String, apply: SpannableBuilder.() -> Unit) {
    val builder = SpannableBuilder()
    apply(builder)
    val start = this.indexOf(target)
    val end = start + target.length
    this.setSpan(builder.what, start, end, builder.flags)
}

/**
 * For example, with "a#b#c" and token "#", start is 2 and end is 3, so "b" is styled. Deleting
 * both markers gives "abc" with the span on "b". The loop stops once no closing token follows an
 * opening one, leaving an unpaired token in the text.
 */
fun CharSequence.setSpanBetweenTokens(token: String, vararg cs: CharacterStyle): CharSequence {
    var ret = this

    // The length of the token.
    val length = token.length

    // Start and end refer to the points where the span will apply.
    var start = ret.indexOf(token, 0) + length
    var end = ret.indexOf(token, start)

    while (start > -1 && end > -1) {

        // Copy the spannable string to a mutable spannable string.
        val ssb = SpannableStringBuilder(ret)

        // Apply the styles between the tokens.
        for(span in cs) {
            // A CharacterStyle may cover only one region of a Spanned, so wrapping lets the same
            // style mark several ranges.
            val what = CharacterStyle.wrap(span)
            ssb.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Delete the tokens before and after the span.
        ssb.delete(end, end + length)
        ssb.delete(start - length, start)

        ret = ssb

        // Search again.
        start = ret.indexOf(token, 0) + length
        end = ret.indexOf(token, start)
    }

    return ret
}
