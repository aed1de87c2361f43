/*
 * Shows Material snackbars on a view, with an optional receiver block that configures the
 * snackbar, for example through action, which sets the action label, its listener and, if given,
 * its text colour.
 */
package no.cysato.presentation.common.view

import android.view.View

import androidx.annotation.StringRes

import com.google.android.material.snackbar.Snackbar

fun View.snack(@StringRes messageRes: Int, length: Int = Snackbar.LENGTH_LONG, actionBlock: (Snackbar.() -> Unit)? = null) {
    this.snack(resources.getString(messageRes), length, actionBlock)
}

fun View.snack(message: String, length: Int = Snackbar.LENGTH_LONG, actionBlock: (Snackbar.() -> Unit)? = null) {
    val snackbar = Snackbar.make(this, message, length)

    // The block runs before show, so any action or colour it sets is in place when the snackbar
    // appears.
    if (actionBlock != null) actionBlock(snackbar)

    snackbar.show()
}

fun Snackbar.action(@StringRes actionRes: Int, color: Int? = null, listener: (View) -> Unit) {
    action(view.resources.getString(actionRes), color, listener)
}

fun Snackbar.action(action: String, color: Int? = null, listener: (View) -> Unit) {
    setAction(action) { listener(it) }
    if (color != null) setActionTextColor(color)
}
