/*
 * Fragment screen for a single series. It stores the seriesId string and passes it to
 * SeriesDetailsFragment.newInstance when the fragment is built.
 */
package no.cysato.presentation.common.navigation

import no.cysato.presentation.series.SeriesDetailsFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class SeriesDetailsScreen(
    private val seriesId: String
) : SupportAppScreen() {
    override fun getFragment() = SeriesDetailsFragment.newInstance(seriesId)
}
