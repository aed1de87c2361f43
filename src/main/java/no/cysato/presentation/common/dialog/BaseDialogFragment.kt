/*
 * Same target-fragment and tag scheme as the bottom-sheet base, for plain dialogs. For request
 * code 2 the tag is the handler's class name followed by "_2".
 */
package no.cysato.presentation.common.dialog

import android.os.Bundle

import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment<V : BaseDialogHandler> : DialogFragment() {

    // The target fragment set in show() is expected to implement V
    @Suppress("UNCHECKED_CAST")
    protected val target: V
        get() = targetFragment as V

    fun show(target: V, requestCode: Int = 0) {
        setTargetFragment(target.getHostFragment(), requestCode)
        show(target.getHostFragment().requireFragmentManager(), target.javaClass.name + "_" + requestCode)
    }

    protected fun getArgumentsSafe(): Bundle = arguments ?: Bundle().also { arguments = it }
}
