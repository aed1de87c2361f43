/*
 * Wraps a fetch function into a Paging PositionalDataSource: the initial load always starts at
 * offset 0 for one page, and range loads pass their start and size through, each handing the
 * fetched list straight to the paging callback. The nested Factory builds a new source on every
 * create() call and shares one InvalidationHandle among them.
 */
package no.cysato.data.common.repo

import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import no.cysato.utils.logd

class CommonPositionalDataSource<T : Any>(
    private val fetch: (offset: Int, num: Int, callback: (data: List<T>) -> Unit) -> Unit,
    invalidationHandle: InvalidationHandle?
) : PositionalDataSource<T>() {

    init {
        // Each new source overwrites the handle's single invalidator, so the handle can invalidate
        // only the most recently created source.
        invalidationHandle?.createInvalidator {
            logd { "Invalidating" }
            invalidate()
        }
    }

    companion object {
        const val OFFSET_INITIAL = 0
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
        logd { "Range load ${params.startPosition}...${params.startPosition + params.loadSize}" }
        fetch(params.startPosition, params.loadSize, callback::onResult)
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
        logd { "Initial load $OFFSET_INITIAL...${OFFSET_INITIAL + params.pageSize}" }
        // No total count is reported, so the list only knows about items as ranges load.
        fetch(OFFSET_INITIAL, params.pageSize) { callback.onResult(it, OFFSET_INITIAL) }
    }

    class Factory<T : Any>(
        private val fetch: (offset: Int, num: Int, callback: (data: List<T>) -> Unit) -> Unit,
        private val invalidationHandle: InvalidationHandle? = null
    ) :
        DataSource.Factory<Int, T>() {

        override fun create(): CommonPositionalDataSource<T> {
            return CommonPositionalDataSource(fetch, invalidationHandle)
        }
    }

}
