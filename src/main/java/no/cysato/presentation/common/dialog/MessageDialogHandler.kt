/*
 * Lets an implementer show a message dialog from string resources, with an overridable no-op OK
 * callback keyed by request code.
 */
package no.cysato.presentation.common.dialog

import androidx.annotation.StringRes

interface MessageDialogHandler : BaseDialogHandler {

    fun onMessageDialogOk(requestCode: Int) = Unit

    fun showMessageDialog(@StringRes title: Int, @StringRes message: Int, requestCode: Int = 0) =
        MessageDialog().show(this, requestCode, title, message)
}
