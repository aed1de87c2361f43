/*
 * An OK-only alert whose title and message string resource ids are stored in its arguments by
 * show() and resolved when the dialog is built. Only the OK button notifies the target. Closing it
 * with a back press or an outside tap calls no handler.
 */
package no.cysato.presentation.common.dialog

import android.app.Dialog
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import no.cysato.R

class MessageDialog : BaseDialogFragment<MessageDialogHandler>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog
            .Builder(requireContext())
            .setTitle(resolveTitle())
            .setMessage(resolveMessage())
            .setPositiveButton(R.string.dialog_bt_ok) { _, _ -> target.onMessageDialogOk(targetRequestCode) }
            .create()

    fun show(target: MessageDialogHandler, requestCode: Int = 0, @StringRes title: Int, @StringRes message: Int) {
        getArgumentsSafe().also {
            it.putInt(ARG_TITLE, title)
            it.putInt(ARG_MESSAGE, message)
        }
        show(target, requestCode)
    }

    /**
     * The id is resolved with getString each time the dialog is created, so it follows the current
     * configuration after recreation.
     */
    private fun resolveTitle() = getArgumentsSafe().getInt(ARG_TITLE).let { getString(it) }

    private fun resolveMessage() = getArgumentsSafe().getInt(ARG_MESSAGE).let { getString(it) }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
    }
}
