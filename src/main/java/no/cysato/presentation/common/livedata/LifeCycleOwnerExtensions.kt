/*
 * Observe shorthands that wrap a lambda in an Observer; the Fragment variant ties observation to
 * viewLifecycleOwner, so it ends when the view, not the fragment, is destroyed.
 */
package no.cysato.presentation.common.livedata

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T) -> Unit) {
    liveData.observe(this, Observer { body(it) })
}

fun <T, L : LiveData<T>> Fragment.observe(liveData: L, body: (T) -> Unit) = liveData.observe(
    viewLifecycleOwner,
    Observer { body(it) }
)
