/*
 * Cicerone screen for episode details: it keeps the Episode it was built with and passes it to
 * EpisodeDetailsFragment.newInstance whenever a fragment is requested.
 */
package no.cysato.presentation.common.navigation

import no.cysato.core.model.episode.Episode
import no.cysato.presentation.episode.EpisodeDetailsFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class EpisodeDetailsScreen(private val episode: Episode) : SupportAppScreen() {
    override fun getFragment() = EpisodeDetailsFragment.newInstance(episode)
}
