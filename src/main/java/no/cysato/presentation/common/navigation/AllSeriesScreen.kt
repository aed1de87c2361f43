/*
 * Cicerone screen key whose getFragment returns a new AllSeriesFragment from its newInstance
 * factory.
 */
package no.cysato.presentation.common.navigation

import no.cysato.presentation.allseries.AllSeriesFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class AllSeriesScreen : SupportAppScreen() {
    override fun getFragment() = AllSeriesFragment.newInstance()
}
