/*
 * Keeps one navigator and one Cicerone navigator holder for the current container, and attaches or
 * detaches the navigator as the lifecycle and the container's visibility change. Each register
 * call replaces both the navigator and the holder. The holder comes from the per-key Cicerone
 * cached in SubNavCiceroneHolder, so registrations with the same key share it. Resume and pause
 * act only while the tracked fragment is absent or visible, whereas onContainerShown and
 * onContainerHidden act every time. onDestroy drops the fragment reference, after which resume and
 * pause always act.
 */
package no.cysato.presentation.common.navigation.holder

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import javax.inject.Inject

import no.cysato.presentation.common.navigation.navigator.SubNavigatorFactory
import no.cysato.utils.logd

import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder

/**
 * LifeCycleAwareSubNavigatorHolder. Holds and registers the current sub-container navigator and
 * navigator holder. Host and container fragment managers are passed to the navigator separately.
 */
class LifeCycleAwareSubNavigatorHolder @Inject constructor(
    private val navigatorHolderFactory: SubNavigatorHolderFactory,
    private val navigatorFactory: SubNavigatorFactory) : AppSubNavigatorHolder {

    /**
     * Used only in log messages.
     */
    private var currentContainerKey: String? = null
    /**
     * Stays null for an activity host and becomes null again after onDestroy; isContainerReady
     * reads it.
     */
    private var currentContainerFragment: Fragment? = null

    private var navigatorHolder: NavigatorHolder? = null
    private var navigator: Navigator? = null

    private fun registerNavigator() {
        logd { "Registering navigator for container: $currentContainerKey" }
        // Nothing is attached if no register call has happened yet.
        navigator?.let { appNavigator ->
            navigatorHolder?.setNavigator(appNavigator)
        }
    }

    private fun unregisterNavigator() {
        logd { "Unregistering navigator for container: $currentContainerKey" }
        navigatorHolder?.removeNavigator()
    }

    override fun onResume() {
        // A hidden container keeps its navigator detached across resume, and only onContainerShown
        // attaches it again.
        if (isContainerReady()) {
            registerNavigator()
        }
    }

    override fun onPause() {
        if (isContainerReady()) {
            unregisterNavigator()
        }
    }

    override fun onDestroy() {
        currentContainerFragment = null
    }

    override fun onContainerShown() {
        registerNavigator()
    }

    override fun onContainerHidden() {
        unregisterNavigator()
    }

    /**
     * True when no fragment is tracked, or when the tracked fragment is not hidden.
     */
    private fun isContainerReady(): Boolean {
        return currentContainerFragment == null
            || (currentContainerFragment != null && !currentContainerFragment!!.isHidden)
    }

    private fun register(
        containerActivity: FragmentActivity,
        hostFragmentManager: FragmentManager,
        containerFragmentManager: FragmentManager,
        containerKey: String?) {

        // Every host registration passes a null key, so all hosts share the one Cicerone stored
        // under null.
        navigatorHolder = navigatorHolderFactory.createNavigator(containerKey)
        navigator = navigatorFactory.createNavigator(
            containerActivity,
            hostFragmentManager,
            containerFragmentManager)

        // For example, registerHost passes null, so the logs show "Host container".
        currentContainerKey = containerKey ?: CONTAINER_HOST
    }

    override fun registerContainer(owner: Fragment, containerKey: String) {
        // Tracking the fragment lets isContainerReady skip resume and pause while this fragment is
        // hidden.
        currentContainerFragment = owner
        register(
            owner.requireActivity(),
            owner.parentFragmentManager,
            owner.childFragmentManager,
            containerKey)
    }

    override fun registerHost(owner: FragmentActivity) {
        // An activity host uses its support fragment manager both as the host manager and as the
        // container manager.
        register(
            owner,
            owner.supportFragmentManager,
            owner.supportFragmentManager,
            null)
    }

    override fun registerHost(owner: Fragment) {
        // Tracking the fragment makes resume and pause depend on whether this fragment is hidden.
        currentContainerFragment = owner
        register(
            owner.requireActivity(),
            owner.childFragmentManager,
            owner.parentFragmentManager,
            null)
    }

    companion object {
        private const val CONTAINER_HOST = "Host container"
    }
}
