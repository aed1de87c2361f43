/*
 * Holds callbacks for paged series results: a list transform applied before publishing, and a hook
 * that receives an invalidation handle with the observable paged result.
 */
package no.cysato.core.interactor.common

import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import no.cysato.core.model.common.ObservableResult
import no.cysato.core.model.series.Series
import no.cysato.data.common.repo.InvalidationHandle

class AllSeriesPagingBinder(private val scope: CoroutineScope) {

    /**
     * Mapping each item to itself yields a new list holding the same elements in the same order.
     */
    val onPrePublishResult: (List<Series>) -> List<Series> = { result -> result.map { it } }

    val onResultReady: (InvalidationHandle, ObservableResult<PagedList<Series>>) -> Unit = { _, _ ->
    }

}
