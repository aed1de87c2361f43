/*
 * Shows the privacy message, a data-tracking switch and an OK button, and passes user actions to
 * PrivacySettingsFragmentViewModel. The switch follows the stored tracking value through observed
 * LiveData, while a user's toggle is only saved when OK is pressed. Both the toolbar's back arrow
 * and OK leave the screen through the view model's exit, using the argument from newInstance.
 * Injection in onCreate and inflation in onCreateView must both happen before onActivityCreated
 * wires up the views.
 */
package no.cysato.presentation.privacy.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProviders

import javax.inject.Inject

import no.cysato.R
import no.cysato.databinding.FragmentPrivacySettingsBinding
import no.cysato.di.Injector
import no.cysato.presentation.common.fragment.BaseFragment
import no.cysato.presentation.common.fragment.autoCleared
import no.cysato.presentation.common.fragment.withArguments
import no.cysato.presentation.common.livedata.observe
import no.cysato.presentation.common.view.setThrottledOnClickListener
import no.cysato.presentation.common.viewmodel.ViewModelFactory

class PrivacySettingsFragment : BaseFragment() {

    companion object {
        private const val ARG_RESET_NAVIGATION_CHAIN = "resetNavigationChain"

        /**
         * Callers should build the fragment here so the flag is always stored in the arguments
         * bundle.
         */
        fun newInstance(resetNavigationChain: Boolean) = PrivacySettingsFragment().withArguments(
            ARG_RESET_NAVIGATION_CHAIN to resetNavigationChain
        )
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var binding: FragmentPrivacySettingsBinding by autoCleared()

    /**
     * Lazy so the factory is read only on first use, after onCreate has injected it.
     */
    private val privacySettingsViewModel: PrivacySettingsFragmentViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(PrivacySettingsFragmentViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_privacy_settings

    /**
     * Read from the arguments on each access; a missing key yields false, which makes exit go back
     * rather than start over from the root screen.
     */
    private val resetNavigationChain: Boolean
        get() = getArgumentsSafe().getBoolean(ARG_RESET_NAVIGATION_CHAIN, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before anything can
        // touch the view model.
        Injector.appComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
        setupButtons()
        setupSwitch()
        // Flag 0 is HtmlCompat's legacy mode, so the string's HTML tags are rendered as styled
        // text.
        binding.tvMessage.text = HtmlCompat.fromHtml(getString(R.string.privacy_settings_message), 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentPrivacySettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { privacySettingsViewModel.exit(resetNavigationChain) }
    }

    private fun setupButtons() {
        // Order matters: the policy is marked as shown and the switch state saved before the
        // screen is left.
        binding.btOk.setThrottledOnClickListener {
            privacySettingsViewModel.notifyPrivacyPolicyDisplayed()
            privacySettingsViewModel.updateIsDataTrackingEnabled(binding.switchDataTracking.isChecked)
            privacySettingsViewModel.exit(resetNavigationChain)
        }
    }

    private fun setupSwitch() {
        // Runs on the initial value and on every later change, so an unsaved toggle can be
        // overwritten by a store update.
        observe(privacySettingsViewModel.isDataTrackingEnabled()) { isDataTrackingEnabled ->
            binding.switchDataTracking.isChecked = isDataTrackingEnabled
        }
    }
}
