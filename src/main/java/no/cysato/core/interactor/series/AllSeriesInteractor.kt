/*
 * Exposes series listings from SeriesRepository, either as one suspend call or as a paged LiveData
 * result whose pre-publish and ready hooks come from an AllSeriesPagingBinder tied to the caller's
 * scope.
 */
package no.cysato.core.interactor.series

import androidx.paging.PagedList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import no.cysato.core.interactor.common.AllSeriesPagingBinder
import no.cysato.core.model.common.ObservableResult
import no.cysato.core.model.series.Series
import no.cysato.core.repo.series.SeriesRepository
import org.threeten.bp.LocalDate

class AllSeriesInteractor @Inject constructor(
	private val seriesRepository: SeriesRepository
) {

	/**
	 * Captured once at construction, so every query from one instance uses the same date, even
	 * across midnight.
	 */
	private val referenceDate = LocalDate.now()

	suspend fun getAllSeries() = seriesRepository.getAllSeries(referenceDate)

	fun getAllSeriesPaged(scope: CoroutineScope): ObservableResult<PagedList<Series>> {
		val binder = AllSeriesPagingBinder(scope)
		return seriesRepository.getAllSeriesPaged(referenceDate, scope, binder.onPrePublishResult, binder.onResultReady)
	}
}
