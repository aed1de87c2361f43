/*
 * Shows or hides the sponsored and subscription badges on the episode details layout, based on an
 * episode's sponsorship flag and access level.
 */
package no.cysato.presentation.episode

import no.cysato.R
import no.cysato.core.model.episode.AccessLevel
import no.cysato.core.model.episode.Episode
import no.cysato.databinding.FragmentEpisodeDetailsBinding
import no.cysato.presentation.common.view.setGone
import no.cysato.presentation.common.view.setVisible

class EpisodeDetailsDelegate(private val binding: FragmentEpisodeDetailsBinding) {

    val publishInfoSpanColor = R.color.text_active

    /**
     * Sponsorship takes precedence: a sponsored episode never shows the subscription badge,
     * whatever its access. Otherwise the subscription badge appears only for SUBSCRIBER access.
     */
    fun checkEpisodeIndicator(episode: Episode) = when {
        episode.isSponsored -> {
            binding.tvSponsoredIndicator.setVisible()
            binding.tvSubscriptionIndicator.setGone()
        }
        else -> {
            binding.tvSponsoredIndicator.setGone()
            when (episode.access) {
                AccessLevel.SUBSCRIBER -> binding.tvSubscriptionIndicator.setVisible()
                else -> binding.tvSubscriptionIndicator.setGone()
            }
        }
    }
}
