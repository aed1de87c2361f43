/*
 * A yes/cancel bottom sheet whose title, message and optional extra bundle travel in its
 * arguments, so they survive recreation. show() writes them, and the views are filled in
 * onActivityCreated, after onCreateView has inflated the layout. Each way out (yes, the cancel
 * button, or a back press or outside tap) calls the target handler with the request code and the
 * caller's bundle.
 */
package no.cysato.presentation.common.dialog

import android.content.DialogInterface
import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import no.cysato.R
import no.cysato.presentation.common.view.setThrottledOnClickListener

class ConfirmationDialog : BaseBottomSheetDialogFragment<ConfirmationDialogHandler>() {

    @LayoutRes
    override val layoutId: Int = R.layout.dialog_confirmation

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupDialog()
    }

    /**
     * A back press or outside tap reports as a cancel, the same as the cancel button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        target.onConfirmationDialogCancel(targetRequestCode, resolveBundle())
    }

    private fun setupDialog() {
        // title
        view!!.findViewById<MaterialTextView>(R.id.tvTitle).setText(resolveTitleRes())

        // msg
        view!!.findViewById<MaterialTextView>(R.id.tvConfirmationMsg).setText(resolveMsgRes())

        // yes button
        view!!.findViewById<MaterialButton>(R.id.btYes).setThrottledOnClickListener {
            target.onConfirmationDialogOk(targetRequestCode, resolveBundle())
            dismiss()
        }

        // dismiss() does not trigger onCancel, so a button press reports to the handler only once.
        view!!.findViewById<MaterialButton>(R.id.btCancel).setThrottledOnClickListener {
            target.onConfirmationDialogCancel(targetRequestCode, resolveBundle())
            dismiss()
        }
    }

    // Accepts the given bundle to be passed to onConfirmationDialogOk/Cancel
    fun show(target: ConfirmationDialogHandler, requestCode: Int = 0, title: Int, message: Int, args: Bundle?) {
        getArgumentsSafe().also {
            it.putInt(ARG_TITLE, title)
            it.putInt(ARG_MESSAGE, message)

            //Check if we have to add something to bundle
            if (args != null) {
                it.putBundle(ARG_BUNDLE, args)
            }
        }
        show(target, requestCode)
    }

    /**
     * getInt returns 0 when the key is absent.
     */
    @StringRes
    private fun resolveTitleRes(): Int = getArgumentsSafe().getInt(ARG_TITLE)

    @StringRes
    private fun resolveMsgRes(): Int = getArgumentsSafe().getInt(ARG_MESSAGE)

    private fun resolveBundle(): Bundle? = getArgumentsSafe().getBundle(ARG_BUNDLE)

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_BUNDLE = "bundle"
    }
}
