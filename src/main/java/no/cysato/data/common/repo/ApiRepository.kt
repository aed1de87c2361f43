/*
 * Gives repositories default helpers for calling an API. One helper turns a page-fetching callback
 * into a paged list plus a stream of content states, and the others wrap single Retrofit calls
 * into Result values. For paging, the PagedList asks loadPage for an offset and limit. loadPage
 * serves the page from the optional cache where it can, fetches only the missing remainder through
 * call, and publishes the items through prePublish while updating the state. For single calls, a
 * 200 response body goes through mapper, and any other response or exception becomes a
 * DataSourceError; a supplied errorHandler takes precedence over the built-in mapping.
 */
package no.cysato.data.common.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import no.cysato.core.model.common.Cacheable
import no.cysato.core.model.common.ContentState
import no.cysato.core.model.common.ContentUnavailableError
import no.cysato.core.model.common.DataSourceError
import no.cysato.core.model.common.NetworkError
import no.cysato.core.model.common.ObservableResult
import no.cysato.core.model.common.Result
import no.cysato.core.model.error.UnauthorisedError
import no.cysato.data.common.repo.exception.ContentUnavailableException
import no.cysato.utils.loge
import no.cysato.utils.logd
import no.cysato.utils.takeLast
import retrofit2.Response

interface ApiRepository {

    fun <T : Cacheable> mapToObservableResult(
        scope: CoroutineScope,
        cache: MutableMap<Any, T>? = null,
        invalidationHandle: InvalidationHandle? = null,
        errorHandler: ((Response<T>?, Throwable?) -> DataSourceError?)? = null,
        prePublish: ((List<T>) -> List<T>?)? = null,
        call: (Int, Int, (List<T>) -> Unit, (DataSourceError) -> Unit) -> Unit
    ): ObservableResult<PagedList<T>> {
        // The state starts as Loading, onPublish moves it to Empty or Ready, and onApiError posts
        // Error.
        val data = MutableLiveData<ContentState>(ContentState.Loading)

        // Each load asks takeLast for cache.size - offset cached values; with 120 cached items and
        // offset 50, that count is 70.
        val loadPage: (Int, Int, (List<T>) -> Unit) -> Unit = { offset, limit, onReady ->
            val cachedResponse = cache?.values?.takeLast(cache.size - offset)

            cachedResponse?.let {
                logd { "Retrieved ${it.size} items from cache" }
            }

            val onApiError: (DataSourceError) -> Unit = { error ->
                data.postValue(ContentState.Error(error))
            }

            val onPublish: (List<T>) -> Unit = { publishable ->
                cache?.putAll(
                    publishable.associateBy { it.cacheKey }
                )

                when {
                    // Empty is chosen only while the state still reads Loading; because postValue
                    // updates value asynchronously, the state that is read can lag behind one just
                    // posted.
                    data.value == ContentState.Loading && publishable.isEmpty() -> data.postValue(ContentState.Empty)
                    // Any other publish, including one after an Error, sets Ready once; after
                    // that, later pages leave the state unchanged.
                    data.value != ContentState.Ready -> data.postValue(ContentState.Ready)
                    else -> {
                        // Do nothing
                    }
                }
                onReady(publishable)
            }

            val onPreparePublish: (List<T>) -> Unit = { items ->
                val publishable = prePublish?.invoke(items) ?: items
                onPublish(publishable)
            }

            val onApiDataReady: (List<T>) -> Unit = { items ->
                logd { "Retrieved ${items.size} items from API call" }
                val allItems = cachedResponse?.let { cached -> cached + items } ?: items
                onPreparePublish(allItems)
            }

            val canUseCache = cachedResponse?.size?.let { it >= limit } == true

            if (canUseCache) {
                // The cache holds at least limit items from offset, so the network is skipped; the
                // whole cached slice is published, even where it is longer than limit.
                onPreparePublish(cachedResponse!!)
            } else {
                val delta = cachedResponse?.size ?: 0
                // Only the shortfall is fetched: with offset 50, limit 50 and 20 cached items this
                // calls call(70, 30), and onApiDataReady puts the cached 20 before the fetched
                // items.
                call(offset + delta, limit - delta, onApiDataReady, onApiError)
            }
        }

        val pagedList: LiveData<PagedList<T>> =
            LivePagedListBuilder(
                CommonPositionalDataSource.Factory(loadPage, invalidationHandle),
                PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPageSize(CONTENT_PAGE_SIZE)
                    .build()
            )
                .setFetchExecutor { runnable ->
                    scope.launch(Dispatchers.IO) {
                        // Each paging fetch runs as a coroutine in scope on Dispatchers.IO, so
                        // loads follow the scope's lifetime.
                        runnable.run()
                    }
                }
                .build()

        return ObservableResult(pagedList, data)
    }

    suspend fun <T> performApiCall(
        errorHandler: ((Response<T>?, Throwable?) -> DataSourceError?)? = null,
        call: suspend () -> Response<T>
    ) = performApiCall(errorHandler, { it }, call)

    suspend fun <T, R> performApiCall(
        errorHandler: ((Response<T>?, Throwable?) -> DataSourceError?)? = null,
        mapper: (T) -> R,
        call: suspend () -> Response<T>
    ): Result<R> = try {
        val response = call()
        val body = response.body()

        // Only an exact 200 with a non-null body counts as success, so a 201, or a 204 with no
        // body, takes the error path.
        if (response.isSuccessful && response.code() == 200 && body != null) {
            Result.Success(mapper.invoke(body))
        } else {
            val apiError = resolveResponseError(errorHandler, response)
            loge { "API error: $apiError" }
            Result.Error(apiError)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine can cancel normally instead of turning into
        // Result.Error.
        throw e
    } catch (e: Throwable) {
        val apiError = resolveThrowableError(errorHandler, e)
        loge(e) { "Error handling API response: $apiError" }
        Result.Error(apiError)
    }

    fun <T> performApiCallBlocking(
        errorHandler: ((Response<T>?, Throwable?) -> DataSourceError?)? = null,
        call: suspend () -> Response<T>
    ) = runBlocking {
        // runBlocking holds the calling thread until the call and its error mapping finish.
        performApiCall(errorHandler, call)
    }

    fun <T, R> performApiCallBlocking(
        errorHandler: ((Response<T>?, Throwable?) -> DataSourceError?)? = null,
        mapper: (T) -> R,
        call: suspend () -> Response<T>
    ) = runBlocking {
        performApiCall(errorHandler, mapper, call)
    }

    fun <T> resolveResponseError(
        errorHandler: ((Response<T>?, Throwable?) -> DataSourceError?)?,
        response: Response<T>
    ) = errorHandler?.invoke(response, null) ?: when (response.code()) {
        // When errorHandler is missing or returns null, a 401 becomes UnauthorisedError and any
        // other code becomes a plain DataSourceError.
        401 -> UnauthorisedError()
        else -> DataSourceError()
    }

    fun <T> resolveThrowableError(
        errorHandler: ((Response<T>?, Throwable?) -> DataSourceError?)?,
        throwable: Throwable
    ) = errorHandler?.invoke(null, throwable) ?: when (throwable) {
        is IOException -> NetworkError(throwable.message, throwable)
        is ContentUnavailableException -> ContentUnavailableError(throwable.message)
        else -> DataSourceError(throwable.message, throwable)
    }

    companion object {
        /**
         * This is the page size set in the PagedList config that drives the limit passed to
         * loadPage.
         */
        private const val CONTENT_PAGE_SIZE = 50
    }
}
