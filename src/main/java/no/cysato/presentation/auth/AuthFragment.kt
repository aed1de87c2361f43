/*
 * Shows an OAuth sign-in page in a WebView and sends each navigation through AuthViewModel. The
 * view model supplies the first URL. Each link the page then follows goes first to
 * onOauthLoadRequest with the last-action argument, and the WebView loads it only if that call
 * returns false. State updates from the view model clear cookies, show or hide the WebView and
 * toggle a progress bar. Error events open a dialog, and its OK resets the auth state. Injection
 * has to happen before the lazy view model is first read.
 */
package no.cysato.presentation.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import no.cysato.R
import no.cysato.core.model.common.LastActionInfo
import no.cysato.databinding.FragmentAuthBinding
import no.cysato.di.Injector
import no.cysato.presentation.auth.AuthState.AUTH_IN_PROGRESS
import no.cysato.presentation.auth.AuthState.AUTH_SUCCESS
import no.cysato.presentation.auth.AuthState.ERROR
import no.cysato.presentation.auth.AuthState.INIT
import no.cysato.presentation.common.dialog.MessageDialogHandler
import no.cysato.presentation.common.fragment.BaseFragment
import no.cysato.presentation.common.fragment.autoCleared
import no.cysato.presentation.common.fragment.withArguments
import no.cysato.presentation.common.livedata.observe
import no.cysato.presentation.common.view.setGone
import no.cysato.presentation.common.view.setVisible
import no.cysato.presentation.common.viewmodel.ViewModelFactory
import no.cysato.utils.logd

class AuthFragment : BaseFragment(), MessageDialogHandler {

    /**
     * Injected in onCreate. The lazy authViewModel reads it, so touching the view model before
     * injection would throw for an uninitialised lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getLayoutId(): Int = R.layout.fragment_auth

    /**
     * Assigned in onCreateView. The view callbacks below read it only after that.
     */
    private var binding: FragmentAuthBinding by autoCleared()

    /**
     * Lazy, so the factory is read only after injection. The ViewModelProviders lookup is scoped
     * to this fragment and returns the same instance on later calls.
     */
    private val authViewModel: AuthViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[AuthViewModel::class.java]
    }

    /**
     * Read again from the arguments on every access. The nullable cast lets a stored null pass
     * through.
     */
    private val lastActionInfo get() = getArgumentsSafe().getParcelable(ARG_LAST_ACTION) as LastActionInfo?

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the first use of viewModelFactory, which is resetCredentials below.
        Injector.appComponent().inject(this)
        super.onCreate(savedInstanceState)
        // Runs only on first creation, not on recreation after a configuration change.
        if (savedInstanceState == null) {
            authViewModel.resetCredentials()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the WebView client before the authUrl observer is registered, so no emitted URL
        // loads without interception.
        setupOAuthView()
        observe(authViewModel.authState) { handleAuthState(it) }
        observe(authViewModel.authErrorEvents) { handleAuthErrorEvent(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The binding already exists here because onCreateView runs earlier.
        setupToolbar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { authViewModel.exit() }
    }

    private fun setupOAuthView() {
        with(binding.wvOauth) {
            settings.javaScriptEnabled = true
            setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
            // Intercepts every navigation the page starts.
            webViewClient = Oauth2Client()
            // loadUrl calls from here do not pass through shouldOverrideUrlLoading. The view
            // model's own URLs therefore load directly.
            this@AuthFragment.observe(authViewModel.authUrl) { this.loadUrl(it) }
        }
    }

    private fun handleAuthState(state: AuthState) {
        when (state) {
            INIT -> {
                // Removes all WebView cookies, so the sign-in page loads without cookies from an
                // earlier session. The null callback skips any completion notice.
                CookieManager.getInstance().removeAllCookies(null)
                binding.wvOauth.setVisible()
            }
            // Only the progress bar changes, and the WebView stays as it is.
            AUTH_IN_PROGRESS -> binding.pbContentLoading.show()
            // Hides progress only. The error dialog comes from the separate authErrorEvents
            // stream.
            ERROR -> binding.pbContentLoading.hide()
            AUTH_SUCCESS -> {
                // Halts any page still loading before the WebView is hidden.
                binding.wvOauth.stopLoading()
                binding.wvOauth.setGone()
                binding.pbContentLoading.hide()
            }
        }
    }

    /**
     * Every event shows the same title and message. The request code lets onMessageDialogOk
     * recognise this dialog.
     */
    private fun handleAuthErrorEvent(authErrorEvent: AuthErrorEvent?) = showMessageDialog(
        R.string.dialog_error_auth_title,
        R.string.dialog_error_generic_message,
        DIALOG_AUTH_ERROR_GENERIC
    )

    /**
     * Only OK on the auth error dialog resets the state, and other request codes are ignored.
     */
    override fun onMessageDialogOk(requestCode: Int) {
        if (requestCode == DIALOG_AUTH_ERROR_GENERIC) {
            authViewModel.resetAuthState()
        }
    }

    /**
     * Inner, so it can reach authViewModel and lastActionInfo.
     */
    inner class Oauth2Client : WebViewClient() {

        /**
         * Returning true cancels the WebView's default load, and forwardAuthRequest decides what
         * happens instead. The String overload below does the same for callers of the older API.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            forwardAuthRequest(request?.url.toString(), view)
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            forwardAuthRequest(url.toString(), view)
            return true
        }

        private fun forwardAuthRequest(url: String, view: WebView?) {
            logd { "WebView page requested: $url" }
            // True means the view model took the URL and nothing loads. On false the page is
            // loaded explicitly into the same WebView, because returning true cancelled the
            // default load.
            if (authViewModel.onOauthLoadRequest(url, lastActionInfo)) {
                // WebView page not loaded when returning true
            } else {
                logd { "Loading WebView page: $url" }
                view?.loadUrl(url)
            }
        }

    }

    companion object {
        private const val ARG_LAST_ACTION = "lastAction"
        private const val DIALOG_AUTH_ERROR_GENERIC = 1612

        /**
         * Stores the info under ARG_LAST_ACTION, and it is sent with every intercepted URL.
         */
        fun newInstance(lastActionInfo: LastActionInfo?) = AuthFragment().withArguments(
            ARG_LAST_ACTION to lastActionInfo
        )

        fun newInstance() = AuthFragment()
    }
}
