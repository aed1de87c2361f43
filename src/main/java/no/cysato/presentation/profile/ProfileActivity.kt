/*
 * Hosts the profile flow. On a fresh launch it asks ProfileActivityViewModel to put the profile
 * screen in place, and when the launching intent carries a data URI it hands that URI to
 * AuthViewModel as an OAuth load request. Both view models come from the injected factory. The
 * optional LastActionInfo set by getLaunchIntent is passed to both calls.
 */
package no.cysato.presentation.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import no.cysato.R
import no.cysato.core.model.common.LastActionInfo
import no.cysato.di.Injector
import no.cysato.presentation.auth.AuthViewModel
import no.cysato.presentation.common.activity.BaseNavHostActivity
import no.cysato.presentation.common.viewmodel.ViewModelFactory

class ProfileActivity : BaseNavHostActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val layoutId = R.layout.activity_profile

    private val profileActivityViewModel: ProfileActivityViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
                .get(ProfileActivityViewModel::class.java)
    }

    private val authViewModel: AuthViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
                .get(AuthViewModel::class.java)
    }

    /**
     * Has no backing field, so each access reads the value again; it is null when no extra was
     * put.
     */
    private val lastActionInfo: LastActionInfo? get() = argumentsSafe.getParcelable(ARG_LAST_ACTION)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so viewModelFactory is set before either lazy view model is
        // created; reading it earlier would throw UninitializedPropertyAccessException.
        Injector.appComponent().inject(this)
        super.onCreate(savedInstanceState)

        // A recreated activity has saved state, so the screen is only replaced on first creation,
        // not after rotation.
        if (savedInstanceState == null) {
            profileActivityViewModel.coldStart(lastActionInfo)
        }

        // Unlike the cold start, this runs on every creation whenever the intent has a URI.
        intent?.data?.let {
            authViewModel.onOauthLoadRequest(it.toString(), lastActionInfo)
        }
    }

    companion object {
        fun getLaunchIntent(context: Context, lastActionInfo: LastActionInfo?): Intent {
            return Intent(context, ProfileActivity::class.java).apply {
                // With a null argument the extra is left out, which the activity later reads back
                // as null.
                if (lastActionInfo != null) {
                    putExtra(ARG_LAST_ACTION, lastActionInfo)
                }
            }
        }

        fun newInstance(): ProfileActivity {
            return ProfileActivity()
        }

        private const val ARG_LAST_ACTION = "lastAction"
    }
}
