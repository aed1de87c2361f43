/*
 * Drives the app's root navigation. On cold start it fetches subscription and user data in the
 * background while a delegate decides between the privacy screen and the feed. Each display call
 * compares the requested container with the last one reported through setCurrentActiveContainer:
 * on a match it returns to the root, otherwise it replaces the screen.
 */
package no.cysato.presentation.root

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import no.cysato.core.interactor.auth.AuthInteractor
import no.cysato.core.interactor.progresssync.ProgressSyncInteractor
import no.cysato.core.model.common.Result
import no.cysato.presentation.common.navigation.SubNavScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.viewmodel.BaseViewModel
import no.cysato.utils.logd
import no.cysato.utils.loge
import no.cysato.utils.logi

class RootViewModel @Inject constructor(
  private val router: GenericRouter,
  private val authInteractor: AuthInteractor,
  private val progressSyncInteractor: ProgressSyncInteractor
) : BaseViewModel() {

  private val delegate: RootViewModelDelegate = RootViewModelDelegate(
    viewModelScope, router, authInteractor
  )

  /**
   * Holds the name last passed to setCurrentActiveContainer. Until that is called, no display call
   * matches it, so each one replaces the screen.
   */
  private var currentActiveContainer: String = ""

  fun coldStart() {
    logd { "App cold start" }
    // The two fetches and the privacy check are launched independently, so none waits for another
    // and the order in which they finish is not fixed.
    fetchSubscription()
    fetchUser()
    // The callback gets true when the privacy screen is shown. The feed opens only on false, so it
    // never replaces the privacy screen.
    delegate.coldStart { id ->
      if(!id){
        displayFeed()
      }
    }
  }

  private fun fetchSubscription(){
    viewModelScope.launch(defaultIOContext) {
      when (val result = authInteractor.getSubscription()) {
        is Result.Success -> {
          authInteractor.saveSubscription(result.data.hasSubscription)
          logi { "Root. Save user subscription with value: ${result.data.hasSubscription}" }
        }

        is Result.Error -> loge { "Get subscription error: ${result.error}" }
      }
    }
  }

  private fun fetchUser(){
    viewModelScope.launch(defaultIOContext) {
      when (val result = authInteractor.getUserInfo()) {
        is Result.Success -> {
          authInteractor.saveUserName(result.data.name)
          // The user name is saved even when the id is null. Saving the id and requesting a sync
          // happen only for a non-null id.
          result.data.id?.let {
            authInteractor.saveUserId(it)
            progressSyncInteractor.inquireSync(true)
          }
        }

        is Result.Error -> loge { "Get user info error: ${result.error}" }
      }
    }
  }

  fun setCurrentActiveContainer(activeContainer: String) {
    currentActiveContainer = activeContainer
  }

  fun displayFeed() {
    // Selecting the container that is already active, for example Feed while Feed is shown,
    // returns to that container's root instead of replacing it.
    if (currentActiveContainer == "Feed"){
      router.backToRoot()
    }else{
      router.replaceScreen(SubNavScreen("Feed"))
    }
  }

  fun displayFavorites() {
    if (currentActiveContainer == "Favorites"){
      router.backToRoot()
    }else{
      router.replaceScreen(SubNavScreen("Favorites"))
    }
  }

  fun displaySeries() {
    if (currentActiveContainer == "Series"){
      router.backToRoot()
    }else{
      router.replaceScreen(SubNavScreen("Series"))
    }
  }
}
