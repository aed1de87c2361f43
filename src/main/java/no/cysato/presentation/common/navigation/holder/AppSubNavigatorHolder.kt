/*
 * Contract for a sub-navigation navigator that is bound to a keyed container fragment, a host
 * activity or a host fragment, with visibility callbacks to attach and detach it.
 */
package no.cysato.presentation.common.navigation.holder

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface AppSubNavigatorHolder {

    fun registerContainer(owner: Fragment, containerKey: String)

    fun registerHost(owner: FragmentActivity)

    fun registerHost(owner: Fragment)

    fun onResume()

    fun onPause()

    fun onDestroy()

    fun onContainerShown()

    fun onContainerHidden()
}
