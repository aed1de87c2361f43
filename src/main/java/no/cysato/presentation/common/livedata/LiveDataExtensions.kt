/*
 * Adapters over LiveData: a lambda-based map through Transformations, a zip into ZippedLiveData,
 * and a bridge that collects a Flow into a SingleLiveEvent.
 */
package no.cysato.presentation.common.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun <T, R> LiveData<T>.map(transformation: (T) -> R): LiveData<R> =
    Transformations.map(this) { transformation(it) }

internal fun <A : Any, B : Any, C : Any> LiveData<A>.zipWith(
    other: LiveData<B>,
    zipFunc: (A, B) -> C
): LiveData<C> = ZippedLiveData(this, other, zipFunc)

@JvmOverloads
fun <T : Any> Flow<T>.asSingleLiveEvent(context: CoroutineContext = EmptyCoroutineContext): SingleLiveEvent<T> =
    SingleLiveEvent<T>().also {
        // The scope is not kept anywhere, so only a Job supplied in context can cancel this
        // collection.
        CoroutineScope(context).launch {
            // postValue hands values to the main thread from any thread; rapid values may coalesce
            // to the last.
            collect { value ->
                it.postValue(value)
            }
        }
    }
