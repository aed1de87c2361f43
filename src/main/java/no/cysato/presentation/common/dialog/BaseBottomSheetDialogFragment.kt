/*
 * Base for bottom-sheet dialogs that report back to a fragment implementing handler type V. show()
 * stores that fragment as the target, and the target property casts it back to V. The dialog is
 * tagged with the handler's class name plus "_" plus the request code, the same tag that
 * BaseDialogHandler.dismissDialog looks up.
 */
package no.cysato.presentation.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment<V : BaseDialogHandler> : BottomSheetDialogFragment() {

    @get:LayoutRes
    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View = inflater.inflate(layoutId, container, false)

    // The target fragment set in show() is expected to implement V
    @Suppress("UNCHECKED_CAST")
    protected val target: V
        get() = targetFragment as V

    fun show(target: V, requestCode: Int = 0) {
        setTargetFragment(target.getHostFragment(), requestCode)
        show(target.getHostFragment().requireFragmentManager(), target.javaClass.name + "_" + requestCode)
    }

    /**
     * Creates and stores an empty arguments bundle on first use, so subclasses can write arguments
     * before calling show().
     */
    protected fun getArgumentsSafe(): Bundle = arguments ?: Bundle().also { arguments = it }
}
