/*
 * Builds a Navigator for an activity; GenericNavigator's generated factory implements it.
 */
package no.cysato.presentation.common.navigation.navigator

import androidx.fragment.app.FragmentActivity

import ru.terrakok.cicerone.Navigator

interface NavigatorFactory {
    fun createNavigator(activity: FragmentActivity): Navigator
}
