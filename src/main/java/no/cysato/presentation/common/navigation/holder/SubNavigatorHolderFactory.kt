/*
 * Hands out the navigator holder of the Cicerone cached for a container key, so equal keys always
 * get the same holder.
 */
package no.cysato.presentation.common.navigation.holder

import javax.inject.Inject

import ru.terrakok.cicerone.NavigatorHolder

/**
 * SubNavigatorHolder factory.
 */
class SubNavigatorHolderFactory @Inject constructor(
    private val ciceroneHolder: SubNavCiceroneHolder) {

    fun createNavigator(containerKey: String?): NavigatorHolder {
        return ciceroneHolder.getCicerone(containerKey).navigatorHolder
    }
}
