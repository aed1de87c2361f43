/*
 * Drives one container's router: back presses exit the current screen, and initialization picks
 * the root screen for a container name.
 */
package no.cysato.presentation.common.navigation.container

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.cysato.presentation.common.navigation.AllSeriesScreen
import no.cysato.presentation.common.navigation.FavoritesScreen
import no.cysato.presentation.common.navigation.FeedScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.TransitionInfo
import no.cysato.presentation.common.viewmodel.BaseViewModel
import no.cysato.utils.logd
import no.cysato.utils.logw
import ru.terrakok.cicerone.android.support.SupportAppScreen

class SubNavContainerViewModel @Inject constructor(
    private val router: GenericRouter
) : BaseViewModel() {

    fun navigateBack() {
        router.exit()
    }

    fun initNavigationChain(containerName: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // Matching is exact and case-sensitive. For example, "Feed" gives FeedScreen, while
            // "feed" logs a warning and leaves the chain unset.
            val screen: SupportAppScreen? = when (containerName) {
                "Series" -> AllSeriesScreen()
                "Feed" -> FeedScreen()
                "Favorites" -> FavoritesScreen()
                else -> {
                    logw {"No screen resolved for sub nav container: $containerName" }
                    null
                }
            }
            screen?.let {
                logd { "Initializing sub nav container screen $containerName" }
                // newRootScreen discards any existing chain, so each call restarts the section at
                // its root.
                router.newRootScreen(it, TransitionInfo.default())
            }
        }
    }
}
