/*
 * Prepares a FragmentTransaction for a navigation step: either a move transition over shared views
 * or the four custom animations of a TransitionInfo. Both methods only configure the transaction,
 * so they must run before it is committed.
 */
package no.cysato.presentation.common.navigation.transition

import android.content.Context
import android.transition.TransitionInflater
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

/**
 * Applies a [TransitionInfo] to a fragment transaction: custom animations for the generic case,
 * a move transition plus the shared views for the shared one.
 */
class NavigatorTransitionHelper(private val context: Context) {

    fun setupSharedTransition(transitionInfo: TransitionInfo,
                              currentFragment: Fragment?,
                              nextFragment: Fragment?,
                              ft: FragmentTransaction) {
        val move = TransitionInflater.from(context).inflateTransition(android.R.transition.move)
        // The same move transition serves entering the next fragment and returning to the current
        // one, so going back animates the shared views alike.
        nextFragment?.sharedElementEnterTransition = move
        currentFragment?.sharedElementReturnTransition = move
        // Views without a transition name are skipped, because addSharedElement pairs views by
        // that name.
        transitionInfo.sharedElements?.forEach { view ->
            ViewCompat.getTransitionName(view)?.let { ft.addSharedElement(view, it) }
        }
    }

    fun setupGenericTransition(ft: FragmentTransaction, transitionInfo: TransitionInfo?) {
        // With no TransitionInfo, the transaction keeps the animations it already had.
        transitionInfo ?: return
        ft.setCustomAnimations(transitionInfo.enter, transitionInfo.exit,
                               transitionInfo.popEnter, transitionInfo.popExit)
    }
}
