/*
 * Contract for binding an activity's navigator: register it first, then attach it on resume and
 * detach it on pause.
 */
package no.cysato.presentation.common.navigation.holder

import androidx.fragment.app.FragmentActivity

interface AppNavigatorHolder {

    fun onResume()

    fun onPause()

    fun register(owner: FragmentActivity)
}
