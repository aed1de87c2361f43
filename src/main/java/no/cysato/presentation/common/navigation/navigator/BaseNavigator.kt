/*
 * Wraps Cicerone's SupportAppNavigator so that each fragment transaction it sets up also gets a
 * transition from the injected NavigatorTransitionHelper. The superclass prepares the transaction
 * first. Then the command's TransitionInfo, when present, decides between a shared-element
 * transition and a generic one.
 */
package no.cysato.presentation.common.navigation.navigator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import no.cysato.R
import no.cysato.presentation.common.navigation.TransitionCommand
import no.cysato.presentation.common.navigation.transition.NavigatorTransitionHelper

import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.commands.Command

/**
 * Base implementation navigator extends SupportAppNavigator and adds support for transitions
 *
 * For creating a custom navigator start with extending this class and overriding fragmentForward and
 * fragmentReplace with your own transitions.
 */
open class BaseNavigator(activity: FragmentActivity,
                         fragmentManager: FragmentManager = activity.supportFragmentManager,
                         private val transitionHelper: NavigatorTransitionHelper,
                         protected val currentContainerId: Int = R.id.container)
    : SupportAppNavigator(activity, fragmentManager, currentContainerId) {

    override fun setupFragmentTransaction(command: Command,
                                          currentFragment: Fragment?,
                                          nextFragment: Fragment?,
                                          ft: FragmentTransaction) {
        super.setupFragmentTransaction(command, currentFragment, nextFragment, ft)
        // Commands that are not TransitionCommand, and commands without info, leave given null.
        val given = (command as? TransitionCommand)?.transitionInfo
        // Only info that lists shared elements takes the shared path; everything else, null info
        // included, goes to the generic setup with the info as is.
        if (given?.sharedElements != null) {
            transitionHelper.setupSharedTransition(given, currentFragment, nextFragment, ft)
        } else {
            transitionHelper.setupGenericTransition(ft, given)
        }
    }
}
