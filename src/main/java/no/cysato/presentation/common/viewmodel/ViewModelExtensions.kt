/*
 * Reified helpers that fetch a view model of type T from a ViewModelProvider built with the given
 * factory. The factory is used only when the owner holds no instance of T yet; otherwise the
 * stored instance is returned. The Shared variants use the host activity as owner, so all
 * fragments of that activity get one instance. withViewModel runs body on the instance, for
 * example to wire observers, before returning it.
 */
package no.cysato.presentation.common.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

inline fun <reified T : ViewModel> FragmentActivity.getViewModel(viewModelFactory: ViewModelProvider.Factory): T {
    return ViewModelProviders.of(this, viewModelFactory).get(T::class.java)
}

inline fun <reified T : ViewModel> FragmentActivity.withViewModel(viewModelFactory: ViewModelProvider.Factory, body: T.() -> Unit): T {
    val vm = ViewModelProviders.of(this, viewModelFactory).get(T::class.java)
    vm.body()
    return vm
}

inline fun <reified T : ViewModel> Fragment.getViewModel(viewModelFactory: ViewModelProvider.Factory): T {
    return ViewModelProviders.of(this, viewModelFactory).get(T::class.java)
}

inline fun <reified T : ViewModel> Fragment.getViewModelShared(viewModelFactory: ViewModelProvider.Factory): T {
    // requireActivity throws if the fragment is not attached, so call this only after attach.
    return ViewModelProviders.of(requireActivity(), viewModelFactory).get(T::class.java)
}

inline fun <reified T : ViewModel> Fragment.withViewModel(
    viewModelFactory: ViewModelProvider.Factory,
    body: T.() -> Unit
): T {
    val vm = ViewModelProviders.of(this, viewModelFactory).get(T::class.java)
    vm.body()
    return vm
}

inline fun <reified T : ViewModel> Fragment.withViewModelShared(
    viewModelFactory: ViewModelProvider.Factory,
    body: T.() -> Unit
): T {
    val vm = ViewModelProviders.of(requireActivity(), viewModelFactory).get(T::class.java)
    vm.body()
    return vm
}
