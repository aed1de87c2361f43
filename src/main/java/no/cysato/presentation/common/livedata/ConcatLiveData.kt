/*
 * Merges two LiveData sources by caching each one's latest emission and passing onCollect the
 * current merged value plus both cached values; a non-null result is published, while null keeps
 * the old value.
 */
package no.cysato.presentation.common.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

internal class ConcatLiveData<T : Any>(
    ldA: LiveData<T>,
    ldB: LiveData<T>,
    private val onCollect: (T?, T?, T?) -> T?
) : MediatorLiveData<T>() {

    /**
     * Stays null until that source first emits, so onCollect must handle a missing side.
     */
    private var lastValueA: T? = null
    private var lastValueB: T? = null

    init {
        addSource(ldA) {
            lastValueA = it
            collect()
        }
        addSource(ldB) {
            lastValueB = it
            collect()
        }
    }

    private fun collect() {
        val a = lastValueA
        val b = lastValueB
        onCollect(
            value,
            a,
            b
        )?.let {
            value = it
        }
    }
}
