/*
 * Cicerone screen key whose getFragment returns a new RecentFragment from its newInstance factory.
 */
package no.cysato.presentation.common.navigation

import no.cysato.presentation.recentlyplayed.RecentFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class RecentScreen : SupportAppScreen() {
    override fun getFragment() = RecentFragment.newInstance()
}
