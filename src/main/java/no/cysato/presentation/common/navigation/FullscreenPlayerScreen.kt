/*
 * Cicerone screen that yields a new FullscreenPlayerFragment; it takes no constructor arguments,
 * so every instance builds the fragment the same way.
 */
package no.cysato.presentation.common.navigation

import no.cysato.presentation.playback.FullscreenPlayerFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class FullscreenPlayerScreen() : SupportAppScreen() {
    override fun getFragment() = FullscreenPlayerFragment.newInstance()
}
