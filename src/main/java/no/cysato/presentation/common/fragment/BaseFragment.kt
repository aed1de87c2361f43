/*
 * Gives fragments a shared base: the layout from getLayoutId is inflated, an optional image loader
 * is detached in onDestroy, and snackbar, keyboard, transition and arguments helpers are shared.
 * Runtime permissions go through EasyPermissions: requestPermissions files an optional Bundle
 * under the request code, the result callback routes back here, and the matching granted or denied
 * hook gets that Bundle before it is dropped. Pending Bundles survive recreation because
 * onSaveInstanceState writes them out and onCreate reads them back.
 */
package no.cysato.presentation.common.fragment

import android.app.Activity
import android.os.Bundle
import android.transition.Transition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import no.cysato.presentation.common.activity.SnackbarHost
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.dialog.BaseDialogHandler
import no.cysato.presentation.common.view.snack
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

abstract class BaseFragment : Fragment(), BaseDialogHandler, EasyPermissions.PermissionCallbacks {
    /**
     * Set by registerImageLoader; onCreate attaches it if already set and onDestroy detaches it.
     */
    private var imageLoader: ImageLoader? = null

    // Extra arguments for pending permission requests, keyed by request code.
    private lateinit var permissionRequestsArgs: Bundle

    @LayoutRes abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageLoader?.attach(this)
        // Restores pending permission args after recreation or starts empty; the lateinit field is
        // unusable before this runs.
        permissionRequestsArgs = savedInstanceState?.getBundle(ARG_PERMISSION_REQUESTS_ARGS) ?: Bundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        imageLoader?.detach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(ARG_PERMISSION_REQUESTS_ARGS, permissionRequestsArgs)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions then calls back onPermissionsGranted or onPermissionsDenied below, or
        // both when only some permissions were granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Request codes are stored as string keys; the entry is removed once the hook returns, so
        // a later callback for the same code gets null.
        val key = requestCode.toString()
        onPermissionsDenied(requestCode, perms, permissionRequestsArgs.getParcelable(key))
        permissionRequestsArgs.remove(key)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        val key = requestCode.toString()
        onPermissionsGranted(requestCode, perms, permissionRequestsArgs.getBundle(key))
        permissionRequestsArgs.remove(key)
    }

    /**
     * Hooks for subclasses; args is the Bundle given to requestPermissions for that code, or null.
     */
    open fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>, args: Bundle?) {}
    open fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>, args: Bundle?) {}

    fun requestPermissions(request: PermissionRequest, args: Bundle? = null) {
        // Without args nothing is stored and the hooks get null; a new request with the same code
        // overwrites earlier args.
        if (args != null) {
            permissionRequestsArgs.putBundle(request.requestCode.toString(), args)
        }
        EasyPermissions.requestPermissions(request)
    }

    fun hideKeyboard() {
        val imm: InputMethodManager? = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        val view = activity?.getCurrentFocus()
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Gives Bundle.EMPTY instead of null when no arguments were set.
     */
    fun getArgumentsSafe() = arguments ?: Bundle.EMPTY

    fun addEnterTransitionListener(listener: Transition.TransitionListener) {
        // Nothing is added when no enter transition is set.
        val transition = enterTransition as Transition?
        transition?.addListener(listener)
    }

    fun hasEnterTransition() = enterTransition != null && enterTransition is Transition

    /**
     * Queues the action to run later on the view's thread; with no view the action is dropped and
     * null is returned.
     */
    fun enqueue(action: () -> Unit) = view?.post { action() }

    fun registerImageLoader(imageLoader: ImageLoader) {
        // Attaches at once and keeps the loader so onDestroy detaches it.
        imageLoader.attach(this)
        this.imageLoader = imageLoader
    }

    protected fun snack(@StringRes messageRes: Int, length: Int = Snackbar.LENGTH_LONG, actionBlock: ((Snackbar) -> Unit)? = null) {
        snack(getString(messageRes), length, actionBlock)
    }

    protected fun snack(message: String, length: Int = Snackbar.LENGTH_LONG, actionBlock: ((Snackbar) -> Unit)? = null) {
        val activity = activity

        // Prefers the host activity's snackbar view, anchored to its default anchor if any, before
        // the caller's block runs; otherwise it uses this fragment's view, and with neither
        // nothing is shown.
        if (activity is SnackbarHost && activity.snackbarHostView != null) {
            activity.snackbarHostView?.snack(message, length) {
                activity.snackbarDefaultAnchor?.let(this::setAnchorView)
                actionBlock?.invoke(this)
            }
        } else if (view != null) {
            view?.snack(message, length, actionBlock)
        }
    }

    companion object {
        private const val ARG_PERMISSION_REQUESTS_ARGS = "permissionsRequestsArgs"
    }
}
