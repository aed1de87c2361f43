/*
 * Base Activity that sets its content view from an optional layout resource and shows snackbars
 * through the views it exposes as a SnackbarHost. Subclasses override layoutId to get
 * setContentView in onCreate, and may override the host view or default anchor that snack uses.
 */
package no.cysato.presentation.common.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import no.cysato.presentation.common.view.snack

abstract class BaseActivity : FragmentActivity(), SnackbarHost {

    /**
     * Layout resource used by this Activity.
     *
     * If specified, it will automatically be used in [onCreate] for [setContentView].
     */
    protected open val layoutId: Int = 0

    override val snackbarHostView: View?
        get() = findViewById(android.R.id.content)

    override val snackbarDefaultAnchor: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero means no layout was given, leaving subclasses free to call setContentView
        // themselves.
        if (layoutId != 0) {
            setContentView(layoutId)
        }
    }

    protected fun snack(
        message: String,
        @BaseTransientBottomBar.Duration length: Int = Snackbar.LENGTH_LONG,
        actionBlock: (Snackbar.() -> Unit)? = null
    ) {
        // When the host view is null, no snackbar is shown.
        snackbarHostView?.snack(message, length) {
            // The default anchor is set before actionBlock runs, so the block can still replace
            // it.
            snackbarDefaultAnchor?.let { anchorView = it }
            actionBlock?.invoke(this)
        }
    }

    /**
     * Fancy way of doing `intent.extras ?: Bundle.EMPTY`.
     */
    val argumentsSafe: Bundle
        get() = intent.extras ?: Bundle.EMPTY
}
