/*
 * Cicerone screen key that creates a new DownloadsFragment each time its getFragment is called.
 */
package no.cysato.presentation.common.navigation

import no.cysato.presentation.download.DownloadsFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class DownloadsScreen : SupportAppScreen() {
    override fun getFragment() = DownloadsFragment.newInstance()
}
