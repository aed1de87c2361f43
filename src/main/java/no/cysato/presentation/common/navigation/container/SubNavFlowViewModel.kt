/*
 * Holds the most recently reported active container name for its observers.
 */
package no.cysato.presentation.common.navigation.container

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import no.cysato.presentation.common.viewmodel.BaseViewModel

class SubNavFlowViewModel @Inject constructor() : BaseViewModel() {

    private val _activeContainer = MutableLiveData<String>()
    val activeContainer: LiveData<String> get() = _activeContainer

    /**
     * postValue delivers later on the main thread, and only the last of several quick posts is
     * delivered.
     */
    fun notifyContainerActivated(container: String) = _activeContainer.postValue(container)
}
