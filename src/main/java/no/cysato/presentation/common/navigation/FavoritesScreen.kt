/*
 * Cicerone screen key whose getFragment returns a new FavoritesFragment from its newInstance
 * factory.
 */
package no.cysato.presentation.common.navigation

import no.cysato.presentation.favorites.FavoritesFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class FavoritesScreen : SupportAppScreen() {
    override fun getFragment() = FavoritesFragment.newInstance()
}
