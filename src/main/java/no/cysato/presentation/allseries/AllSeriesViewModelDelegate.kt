/*
 * Gives the view model one step that fetched series lists pass through before being published.
 */
package no.cysato.presentation.allseries

import no.cysato.core.model.series.Series

class AllSeriesViewModelDelegate {

    fun sortResultData(allSeriesData: List<Series>): List<Series> {
        return allSeriesData
    }
}
