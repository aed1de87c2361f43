/*
 * Declares loading of series and their episodes, either as suspend calls returning Result or as
 * paged lists that are returned and also passed to a callback with an InvalidationHandle.
 */
package no.cysato.core.repo.series

import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import no.cysato.core.model.common.ObservableResult
import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.series.Series
import no.cysato.data.common.repo.InvalidationHandle
import org.threeten.bp.LocalDate

interface SeriesRepository {
    suspend fun getAllSeries(referenceDate: LocalDate): Result<List<Series>>
    /**
     * The Result value is nullable, so a completed lookup can carry no series.
     */
    suspend fun getSeriesDetails(seriesId: String, referenceDate: LocalDate): Result<Series?>
    /**
     * Unlike getAllSeries and getSeriesDetails, this takes no reference date.
     */
    suspend fun getSeriesEpisodes(seriesId: String): Result<List<EpisodeInfo>>

    fun getAllSeriesPaged(referenceDate: LocalDate,
                          scope: CoroutineScope,
                          prePublishPage: (page: List<Series>) -> List<Series>,
                          onResultReady: (InvalidationHandle, ObservableResult<PagedList<Series>>) -> Unit
                          ): ObservableResult<PagedList<Series>>

    /**
     * Has the same callback shape as getAllSeriesPaged, but pages the EpisodeInfo items of one
     * series, also bound to a reference date.
     */
    fun getSeriesEpisodesPaged(seriesId: String,
                               referenceDate: LocalDate,
                               scope: CoroutineScope,
                               prePublishPage: (page: List<EpisodeInfo>) -> List<EpisodeInfo>,
                               onResultReady: (InvalidationHandle, ObservableResult<PagedList<EpisodeInfo>>) -> Unit
                               ): ObservableResult<PagedList<EpisodeInfo>>
}
