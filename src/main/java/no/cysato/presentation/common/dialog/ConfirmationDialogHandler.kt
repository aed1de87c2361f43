/*
 * Lets a fragment open a ConfirmationDialog aimed at itself and receive the result. Both callbacks
 * default to no-ops, so implementers override only the ones they need.
 */
package no.cysato.presentation.common.dialog

import android.os.Bundle

import androidx.annotation.StringRes

interface ConfirmationDialogHandler : BaseDialogHandler {

    fun showConfirmationDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        requestCode: Int = 0
    ) {
        ConfirmationDialog().show(this, requestCode, title, message, null)
    }

    /**
     * The extra args come back unchanged in whichever callback fires.
     */
    fun showConfirmationDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        requestCode: Int = 0,
        args: Bundle?
    ) {
        ConfirmationDialog().show(this, requestCode, title, message, args)
    }

    fun onConfirmationDialogOk(requestCode: Int, args: Bundle?) {}

    fun onConfirmationDialogCancel(requestCode: Int, args: Bundle?) {}
}
