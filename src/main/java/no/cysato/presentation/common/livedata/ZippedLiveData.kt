package no.cysato.presentation.common.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits zipFunc of the latest values of both sources once each of them has emitted.
 */
internal class ZippedLiveData<A : Any, B : Any, C : Any>(
    ldA: LiveData<A>,
    ldB: LiveData<B>,
    private val zipFunc: (A, B) -> C
) : MediatorLiveData<C>() {

    private var lastValueA: A? = null
    private var lastValueB: B? = null

    init {
        addSource(ldA) {
            lastValueA = it
            zip()
        }
        addSource(ldB) {
            lastValueB = it
            zip()
        }
    }

    private fun zip() {
        val a = lastValueA ?: return
        val b = lastValueB ?: return
        value = zipFunc(a, b)
    }
}
