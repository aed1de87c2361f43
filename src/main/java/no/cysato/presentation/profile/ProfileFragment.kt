/*
 * Shows the profile screen with login or logout controls, subscription state, the app version,
 * privacy and about links, and a report-a-problem flow. onCreateView inflates the binding and
 * builds a ProfileDelegate over it. onActivityCreated then asks ProfileViewModel to fetch the user
 * and wires clicks and LiveData observers. The view model supplies the user title and session
 * status and carries out navigation, logout and log sharing. Logout waits for a confirmation
 * dialog and log sharing for a storage permission, each routed back by its request code.
 */
package no.cysato.presentation.profile

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import no.cysato.R
import no.cysato.core.model.common.LastActionInfo
import no.cysato.databinding.FragmentProfileBinding
import no.cysato.di.Injector
import no.cysato.presentation.common.dialog.ConfirmationDialogHandler
import no.cysato.presentation.common.fragment.BaseFragment
import no.cysato.presentation.common.fragment.autoCleared
import no.cysato.presentation.common.fragment.withArguments
import no.cysato.presentation.common.livedata.observe
import no.cysato.presentation.common.view.setGone
import no.cysato.presentation.common.view.setThrottledOnClickListener
import no.cysato.presentation.common.view.setVisible
import no.cysato.presentation.common.viewmodel.ViewModelFactory
import no.cysato.utils.logd
import no.cysato.utils.logw
import pub.devrel.easypermissions.PermissionRequest

class ProfileFragment : BaseFragment(), ConfirmationDialogHandler {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    override fun getLayoutId(): Int = R.layout.fragment_profile
    private var binding: FragmentProfileBinding by autoCleared()
    private var delegate: ProfileDelegate by autoCleared()
    /**
     * Lazy, so the factory is first read after onCreate has injected it; touching this earlier
     * would throw on the uninitialized lateinit field.
     */
    private val profileViewModel: ProfileViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[ProfileViewModel::class.java]
    }
    /**
     * Read from the arguments on each access, so it yields null when newInstance was given null.
     */
    private val lastActionInfo: LastActionInfo?
        get() = getArgumentsSafe().getParcelable(ARG_LAST_ACTION)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before anything can
        // reach profileViewModel.
        Injector.appComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so binding and delegate are already assigned when
        // setupProfile wires them.
        profileViewModel.fetchUser()
        setupProfile()
        setupToolbar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        delegate = ProfileDelegate(requireContext(), binding)
        return binding.root
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { _ ->
            profileViewModel.exit()
        }
    }

    private fun setupProfile() {
        binding.btLogIn.setThrottledOnClickListener { profileViewModel.displayWebLogin(lastActionInfo) }
        binding.btLogOut.setThrottledOnClickListener { showConfirmationDialog(R.string.dialog_logout_title, R.string.dialog_logout_message, LOGOUT_REQUEST_ID) }
        binding.tvVersion.text = getString(R.string.tv_version_format, "1.0.0(1)")

        // Generic title shown until userTitle first emits.
        binding.tvUserName.text = resources.getString(R.string.tv_profile_title)
        observe(profileViewModel.userTitle) { title -> binding.tvUserName.text = resources.getString(R.string.tv_profile_title_format).format(title) }

        // Each emission re-renders the subscription state and swaps the rows: a logged-in session
        // shows the logout row, otherwise the login row.
        observe(profileViewModel.sessionStatus) { status ->
            logd { "Session status info update: $status" }
            delegate.renderSubscription(status.hasSubscription)

            if (status.isLoggedIn) {
                showLogout()
            } else {
                showLogin()
            }
        }

        binding.tvReportAProblem.setThrottledOnClickListener {
            // Both storage permissions are requested under one code, and the outcome comes back
            // through onPermissionsGranted or onPermissionsDenied.
            val permissionRequest = PermissionRequest.Builder(this, LOGGING_ACCESS_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).build()
            requestPermissions(permissionRequest, null)
        }

        delegate.setupPrivacy { profileViewModel.displayPrivacy(resources) }
        delegate.setupAbout { profileViewModel.displayAbout(resources) }
        delegate.setupPrivacySettings { profileViewModel.displayPrivacySettings() }
    }

    /**
     * Only LOGGING_ACCESS_PERMISSION opens the report flow; other codes just fall through to the
     * base handling.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>, args: Bundle?) {
        super.onPermissionsGranted(requestCode, perms, args)
        when (requestCode) {
            LOGGING_ACCESS_PERMISSION -> openReportAProblemScreen()
        }
    }

    /**
     * A denial only logs a warning, so the report screen is not opened.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>, args: Bundle?) {
        super.onPermissionsDenied(requestCode, perms, args)
        when (requestCode) {
            LOGGING_ACCESS_PERMISSION -> logw { "Permission denied logs archiving." }
        }
    }

    private fun showLogin() {
        binding.llLogIn.setVisible()
        binding.llLogOut.setGone()
    }

    private fun showLogout() {
        binding.llLogIn.setGone()
        binding.llLogOut.setVisible()
    }

    /**
     * Only a confirmed LOGOUT_REQUEST_ID dialog logs the user out; any other code is left to the
     * base handler.
     */
    override fun onConfirmationDialogOk(requestCode: Int, args: Bundle?) {
        super.onConfirmationDialogOk(requestCode, args)
        when (requestCode) {
            LOGOUT_REQUEST_ID -> profileViewModel.logout()
        }
    }

    /**
     * Collects the text resources and the delegate's reporting addresses, then hands them to the
     * view model to build the shared report.
     */
    private fun openReportAProblemScreen() =
            profileViewModel.shareLogs(
                    context = requireContext(),
                    appName = getString(R.string.tv_version_name),
                    chooserTitle = getString(R.string.chooser_title_send_mail),
                    reportingEmails = delegate.getReportingEmails(),
                    reportTitle = getString(R.string.report_problem_email_title),
                    reportText = getString(R.string.report_problem_email_text))

    companion object {
        // These two codes are distinct, so dialog results and permission results can't be mistaken
        // for each other.
        private const val LOGOUT_REQUEST_ID = 651
        private const val LOGGING_ACCESS_PERMISSION = 652

        private const val ARG_LAST_ACTION = "lastAction"

        // A null lastActionInfo is stored as is, and the login button then passes null on to
        // displayWebLogin.
        fun newInstance(lastActionInfo: LastActionInfo?) = ProfileFragment().withArguments(ARG_LAST_ACTION to lastActionInfo)
    }
}
