/*
 * Keeps a navigator built from the registered activity and hands it to the Cicerone navigator
 * holder on resume, then removes it on pause. As a result, the holder has a navigator only while
 * the activity is between resume and pause. register must run before onResume, or nothing is
 * attached.
 */
package no.cysato.presentation.common.navigation.holder

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import no.cysato.presentation.common.navigation.navigator.NavigatorFactory
import no.cysato.utils.logd

import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder

/**
 * LifeCycleAwareNavigatorHolder. Sets the registered navigator on resume and removes it on pause.
 */
class LifeCycleAwareNavigatorHolder @Inject constructor(
    private val navigatorHolder: NavigatorHolder,
    private val navigatorFactory: NavigatorFactory) : AppNavigatorHolder {

    /**
     * Null until register is called; while it is null, onResume attaches nothing.
     */
    private var navigator: Navigator? = null

    override fun onResume() {
        navigator?.let { appNavigator ->
            navigatorHolder.setNavigator(appNavigator)
        }
        logd { "Registering navigator" }
    }

    override fun onPause() {
        // Runs whether or not a navigator was set earlier.
        navigatorHolder.removeNavigator()
        logd { "Unregistering navigator" }
    }

    override fun register(owner: FragmentActivity) {
        navigator = navigatorFactory.createNavigator(owner)
    }
}
