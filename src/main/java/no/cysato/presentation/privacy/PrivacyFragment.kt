/*
 * Shows the privacy notice and forwards its taps to PrivacyFragmentViewModel. The
 * resetNavigationChain flag arrives in the arguments set by newInstance. It is passed on by both
 * the OK and settings taps, and it decides how navigation leaves this screen. The binding is
 * inflated in onCreateView. Listeners are wired in setupPrivacy from onActivityCreated, which runs
 * after the views exist.
 */
package no.cysato.presentation.privacy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProviders

import javax.inject.Inject

import no.cysato.R
import no.cysato.databinding.FragmentPrivacyBinding
import no.cysato.di.Injector
import no.cysato.presentation.common.fragment.BaseFragment
import no.cysato.presentation.common.fragment.autoCleared
import no.cysato.presentation.common.fragment.withArguments
import no.cysato.presentation.common.view.setThrottledOnClickListener
import no.cysato.presentation.common.viewmodel.ViewModelFactory

class PrivacyFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getLayoutId(): Int = R.layout.fragment_privacy

    private var binding: FragmentPrivacyBinding by autoCleared()
    private val privacyFragmentViewModel: PrivacyFragmentViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[PrivacyFragmentViewModel::class.java]
    }

    companion object {

        private const val ARG_RESET_NAVIGATION_CHAIN = "resetNavigationChain"

        fun newInstance(resetNavigationChain: Boolean) =
            PrivacyFragment().withArguments(ARG_RESET_NAVIGATION_CHAIN to resetNavigationChain)
    }

    /**
     * The flag is re-read from the arguments on every access. If the key is absent it falls back
     * to false, so the default is to leave the screen by exiting.
     */
    private val resetNavigationChain: Boolean get() = getArgumentsSafe().getBoolean(ARG_RESET_NAVIGATION_CHAIN, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.appComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupPrivacy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPrivacyBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupPrivacy() {
        // On OK, the alert is first recorded as shown and tracking is switched on, then the screen
        // exits. Both writes are issued before the router moves away.
        binding.btOk.setThrottledOnClickListener {
            privacyFragmentViewModel.notifyPrivacyPolicyDisplayed()
            privacyFragmentViewModel.acceptDataTracking()
            privacyFragmentViewModel.exit(resetNavigationChain)
        }
        // The version label inserts the literal "1.0.0(1)" into the tv_version_format string
        // resource.
        binding.tvVersion.text = getString(R.string.tv_version_format, "1.0.0(1)")
        // The message resource is parsed as HTML in legacy mode. LinkMovementMethod makes the
        // links inside it respond to taps.
        binding.tvMessage.text = HtmlCompat.fromHtml(getString(R.string.tv_privacy_message), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.btSettings.setThrottledOnClickListener {
            privacyFragmentViewModel.openSettings(resetNavigationChain)
        }
        // Opens privacy_url with an ACTION_VIEW intent, so any app that handles the URL can show
        // it.
        binding.tvPrivacy.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(context?.getString(R.string.privacy_url))
            context?.startActivity(intent)
        }
        // Uses the same approach as the privacy link, opening about_url instead.
        binding.tvAbout.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(context?.getString(R.string.about_url))
            context?.startActivity(intent)
        }
    }
}
