/*
 * Performs the privacy activity's first navigation. On a cold start it logs, then asks the router
 * to replace the current screen with PrivacyScreen(true).
 */
package no.cysato.presentation.privacy

import javax.inject.Inject

import no.cysato.presentation.common.navigation.PrivacyScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.viewmodel.BaseViewModel
import no.cysato.utils.logd

class PrivacyActivityViewModel @Inject constructor(private val router: GenericRouter) : BaseViewModel() {

    fun coldStart() {
        logd { "App cold start" }
        router.replaceScreen(PrivacyScreen(true))
    }
}
