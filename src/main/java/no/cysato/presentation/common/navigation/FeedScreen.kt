/*
 * Cicerone screen key whose getFragment returns a new FeedFragment from its factory.
 */
package no.cysato.presentation.common.navigation

import no.cysato.presentation.feed.FeedFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class FeedScreen : SupportAppScreen() {
    override fun getFragment() = FeedFragment.newInstance()
}
