/*
 * Hosts the privacy flow in an activity using the activity_privacy layout. It injects its
 * dependencies first. On a fresh launch it asks its view model to route to the privacy screen. It
 * ignores the back button.
 */
package no.cysato.presentation.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import javax.inject.Inject

import no.cysato.R
import no.cysato.di.Injector
import no.cysato.presentation.common.activity.BaseNavHostActivity
import no.cysato.presentation.common.viewmodel.ViewModelFactory

class PrivacyActivity : BaseNavHostActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val layoutId: Int = R.layout.activity_privacy

    /**
     * The view model is lazy because viewModelFactory is only set in onCreate. Building it at
     * construction would read an uninitialized lateinit field.
     */
    private val privacyActivityViewModel: PrivacyActivityViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[PrivacyActivityViewModel::class.java]
    }

    companion object {

        fun newInstance() = PrivacyActivity()

        fun getLaunchIntent(context: Context) = Intent(context, PrivacyActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the factory is ready before any base class
        // setup can reach the view model.
        Injector.appComponent().inject(this)
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh start rather than a recreation. The initial screen is
        // therefore requested once, not again on every rotation.
        if (savedInstanceState == null) {
            privacyActivityViewModel.coldStart()
        }
    }

    // Back navigation is blocked on this screen
    override fun onBackPressed() {
    }
}
