/*
 * LiveData that delivers each set or posted value at most once: setValue and postValue raise a
 * shared pending flag, and each wrapped observer atomically clears it before forwarding, so
 * redelivery on lifecycle restart or to further observers is dropped.
 */
package no.cysato.presentation.common.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import no.cysato.utils.logw

class SingleLiveEvent<T> : MutableLiveData<T> {
    constructor() : super()
    /**
     * Calls the overriding setValue, so the constructor value counts as pending and reaches the
     * first observer.
     */
    constructor(value: T) : this() {
        setValue(value)
    }

    private val pendingEmit = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The flag is shared, so only whichever observer runs first per change is notified.
        if (hasActiveObservers()) {
            logw { "Multiple observers registered but only one will be notified of changes." }
        }

        super.observe(
            owner,
            Observer<T?> {
                if (pendingEmit.compareAndSet(true, false)) {
                    observer.onChanged(it)
                }
            }
        )
    }

    override fun observeForever(observer: Observer<in T>) {
        if (hasActiveObservers()) {
            logw { "Multiple observers registered but only one will be notified of changes." }
        }

        super.observeForever(
            Observer<T?> {
                if (pendingEmit.compareAndSet(true, false)) {
                    observer.onChanged(it)
                }
            }
        )
    }

    @MainThread
    override fun setValue(t: T?) {
        pendingEmit.set(true)
        super.setValue(t)
    }

    override fun postValue(value: T) {
        pendingEmit.set(true)
        super.postValue(value)
    }

    @MainThread
    fun call() {
        // Fires the event with no payload; observers receive null.
        value = null
    }
}
