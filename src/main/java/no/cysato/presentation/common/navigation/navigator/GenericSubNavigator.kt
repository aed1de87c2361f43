/*
 * Navigates inside a container fragment manager like BaseNavigator, but treats a Replace to a
 * SubNavContainerScreen as a switch between container fragments held by a separate host fragment
 * manager. Containers are found by the tag containerName. Switching hides the visible
 * SubNavContainer and shows or adds the target rather than replacing it. Every other command goes
 * through the base navigator unchanged.
 */
package no.cysato.presentation.common.navigation.navigator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import no.cysato.presentation.common.navigation.SubNavContainerScreen
import no.cysato.presentation.common.navigation.container.SubNavContainer
import no.cysato.presentation.common.navigation.transition.NavigatorTransitionHelper
import no.cysato.utils.logd

import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Replace

/**
 * Generic sub navigator implementation with wired in [NavigatorTransitionHelper] and any provided overrides
 * for [BaseNavigator] 
 */
@AutoFactory(implementing = [SubNavigatorFactory::class])
class GenericSubNavigator(activity: FragmentActivity,
                          private val hostFragmentManager: FragmentManager,
                          containerFragmentManager: FragmentManager,
                          @Provided private val transitionHelper: NavigatorTransitionHelper)
    : BaseNavigator(activity,
                    containerFragmentManager,
                    transitionHelper)  {

    override fun fragmentReplace(command: Replace) {
        // For SubNavContainerScreen, template method of how container screens should be handled
        val screen = command.screen
        if (screen !is SubNavContainerScreen) {
            super.fragmentReplace(command)
            return
        }

        logd { "Handling sub nav container screen" }

        // Container screens must also be SupportAppScreen so that a fragment can be created for
        // them.
        if (screen !is SupportAppScreen) {
            throw IllegalStateException("Screen for SubNavContainerScreen should implement SupportAppScreen")
        }
        val containerName = screen.containerName
        val visibleParentContainer: Fragment? = hostFragmentManager.fragments.find { it.isVisible && it is SubNavContainer }
        val containerFragment = hostFragmentManager.findFragmentByTag(containerName)
        // Identity check: if the visible container is the target, there is nothing to do, while a
        // different visible container is hidden below.
        if (visibleParentContainer != null && visibleParentContainer === containerFragment) {
            // A container fragment is already visible to user, skip
            logd { "Skipping sub nav container replace as it already displayed" }
            return
        }

        val transaction = hostFragmentManager.beginTransaction()
        // A missing container is added; an existing one is removed and added again only when
        // resetContainer is set, otherwise it is just shown.
        if (containerFragment == null) {
            transaction.add(command, containerName)
        } else if (screen.resetContainer) {
            transaction.remove(containerFragment)
            transaction.add(command, containerName)
        }

        // The hide runs in the same transaction as the add or show, so the switch commits as one
        // step.
        if (visibleParentContainer != null) {
            transaction.hide(visibleParentContainer)
        }
        if (containerFragment != null) {
            transaction.show(containerFragment)
        }

        transaction.commit()
    }

    /**
     * Adds nothing when the screen yields a null fragment; the cast relies on the SupportAppScreen
     * check in fragmentReplace.
     */
    private fun FragmentTransaction.add(command: Replace,
                                        containerKey: String) {
        ((command.screen) as SupportAppScreen).fragment?.also {
            add(currentContainerId, it, containerKey)
        }
    }
}
