/*
 * Implemented by fragments that open dialogs. getHostFragment casts this to Fragment, so any
 * implementer that is not a fragment throws ClassCastException.
 */
package no.cysato.presentation.common.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

interface BaseDialogHandler {

    fun dismissDialog(requestCode: Int) {
        // Looks the dialog up by the tag used in show(), and does nothing if no dialog with that
        // tag is found.
        getHostFragment().fragmentManager?.findFragmentByTag(this.javaClass.name + "_" + requestCode)
                ?.takeIf { it is DialogFragment }?.let {
                    (it as DialogFragment).dismiss()
                }
    }

    fun getHostFragment(): Fragment = this as Fragment
}
