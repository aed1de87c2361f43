/*
 * Decides at cold start whether the privacy policy screen must be shown. It reads a stored flag
 * off the main thread and reports the outcome to a callback before any navigation happens.
 */
package no.cysato.presentation.root

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.CoroutineScope
import no.cysato.core.interactor.auth.AuthInteractor
import no.cysato.presentation.common.navigation.PrivacyActivityScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.TransitionInfo

class RootViewModelDelegate(
  private val viewModelScope: CoroutineScope,
  private val router: GenericRouter,
  private val authInteractor: AuthInteractor
) {

  fun coldStart(displayPrivacyListener: (Boolean) -> Unit) {
    // This coroutine only starts another launch in the same scope, so it finishes at once rather
    // than waiting for the check.
    viewModelScope.launch(Dispatchers.Main) { displayPrivacyPolicyIfNeeded(displayPrivacyListener) }
  }

//check that the privacy policy is displayed.
  private fun displayPrivacyPolicyIfNeeded(displayPrivacyListener: (Boolean) -> Unit) {
    viewModelScope.launch(Dispatchers.IO) {
      val isShown =
        authInteractor.isPrivacyAlertShow().take(1).single()
      if (!isShown) {
        // The listener and the router run on Main, and the listener is called before the privacy
        // screen becomes the new root.
        withContext(Dispatchers.Main) {
          displayPrivacyListener(true)
          displayPrivacyPolicy(router)
        }
      } else {
        withContext(Dispatchers.Main) {
          displayPrivacyListener(false)
        }
      }
    }
  }

  private fun displayPrivacyPolicy(router: GenericRouter) {
    // Makes the privacy screen the new root screen using the default transition info.
    router.newRootScreen(PrivacyActivityScreen(), TransitionInfo.default())
  }
}
