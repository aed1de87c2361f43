/*
 * Base for screen view models: it maps domain content states to view states, forwards error values
 * into a single-event LiveData, and hands out coroutine scopes. Scopes from acquireLocalScope are
 * children of viewModelJob, so onCleared cancels all of them together. defaultIOContext is built
 * on viewModelScope instead, which the framework cancels by itself.
 */
package no.cysato.presentation.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import no.cysato.core.model.common.ContentState
import no.cysato.core.model.common.DataSourceError
import no.cysato.presentation.common.content.SingleEventHolder
import no.cysato.presentation.common.content.ViewContentState
import no.cysato.presentation.common.livedata.SingleLiveEvent

abstract class BaseViewModel : ViewModel() {

    /**
     * Parent job for every scope made by acquireLocalScope; it is separate from viewModelScope and
     * is cancelled only in onCleared.
     */
    private val viewModelJob = Job()

    /**
     * Context for IO-bound work; it stops when viewModelScope is cancelled as the view model is
     * cleared.
     */
    val defaultIOContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.IO

    protected fun <E> mapLiveContentState(
        source: LiveData<ContentState>,
        mapErrorEvent: (DataSourceError) -> E
    ): LiveData<ViewContentState<E>> {
        // mapContentState runs again on every value the source emits, so observers only ever see
        // view states.
        return Transformations.map(source) { state ->
            mapContentState(state, mapErrorEvent)
        }
    }

    protected fun <E> mapContentState(
        state: ContentState,
        mapErrorEvent: (DataSourceError) -> E
    ): ViewContentState<E> {
        // Only the Error case carries data, so ContentState.Error(e) becomes
        // ViewContentState.Error(SingleEventHolder(mapErrorEvent(e))).
        return when (state) {
            is ContentState.Ready -> ViewContentState.Ready
            is ContentState.Loading -> ViewContentState.Loading
            is ContentState.Empty -> ViewContentState.Empty
            is ContentState.Error -> ViewContentState.Error(
                SingleEventHolder(
                    mapErrorEvent(
                        state.error
                    )
                )
            )
        }
    }

    protected fun mapSingleLiveEvent(
        source: LiveData<DataSourceError>,
        dest: SingleLiveEvent<DataSourceError>
    ): LiveData<DataSourceError> {
        // Each source value is posted to dest, and dest becomes the observed source; postValue
        // delivers on the main thread later, not at once.
        return Transformations.switchMap(source) { e ->
            dest.postValue(e)
            dest
        }
    }

    protected fun acquireLocalScope(
        previousScope: CoroutineScope? = null,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): CoroutineScope {
        // The old scope is cancelled first, so its coroutines stop before a replacement scope
        // starts work.
        previousScope?.cancel()
        // The new Job is a child of viewModelJob, so cancelling viewModelJob also cancels this
        // scope.
        return CoroutineScope(Job(viewModelJob) + dispatcher)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels every scope from acquireLocalScope that is still running.
        viewModelJob.cancel()
    }
}
