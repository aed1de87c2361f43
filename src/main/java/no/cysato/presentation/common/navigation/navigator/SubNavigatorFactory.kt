/*
 * Builds a nested Navigator from the host manager that holds the containers and the manager
 * navigated inside; GenericSubNavigator's generated factory implements it.
 */
package no.cysato.presentation.common.navigation.navigator

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import ru.terrakok.cicerone.Navigator

interface SubNavigatorFactory {
    fun createNavigator(activity: FragmentActivity,
                        hostFragmentManager: FragmentManager,
                        containerFragmentManager: FragmentManager): Navigator
}
