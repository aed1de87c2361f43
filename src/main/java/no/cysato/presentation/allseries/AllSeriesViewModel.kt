/*
 * Drives the all-series screen. fetchAllSeries loads series on the IO dispatcher and publishes
 * them through LiveData, together with a content state that is Loading, Ready or an error event.
 * reloadAllSeries first puts the state back to Loading and then fetches again. The user name is
 * read lazily from the auth interactor's flow as LiveData. Navigation to series details or the
 * profile goes through the injected router.
 */
package no.cysato.presentation.allseries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import no.cysato.core.interactor.auth.AuthInteractor
import no.cysato.core.interactor.series.AllSeriesInteractor
import no.cysato.core.model.common.DataSourceError
import no.cysato.core.model.common.NetworkError
import no.cysato.core.model.common.Result
import no.cysato.core.model.series.Series
import no.cysato.presentation.common.content.SingleEventHolder
import no.cysato.presentation.common.content.ViewContentState
import no.cysato.presentation.common.navigation.ProfileActivityScreen
import no.cysato.presentation.common.navigation.SeriesDetailsScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.TransitionInfo
import no.cysato.presentation.common.viewmodel.BaseViewModel

class AllSeriesViewModel @Inject constructor(
    private val router: GenericRouter,
    private val allSeriesInteractor: AllSeriesInteractor,
    private val authInteractor: AuthInteractor
) : BaseViewModel() {

    private val allSeriesViewModelDelegate = AllSeriesViewModelDelegate()

    /**
     * Starts as Loading, so the screen shows progress until the first fetch posts a result.
     */
    private val allSeriesContentStateData =
        MutableLiveData<ViewContentState<AllSeriesErrorEvent>>(ViewContentState.Loading)

    val allSeriesContentState: LiveData<ViewContentState<AllSeriesErrorEvent>>
        get() = allSeriesContentStateData

    private val allSeriesListData = MutableLiveData<List<Series>>()

    val allSeriesData: LiveData<List<Series>>
        get() = allSeriesListData

    /**
     * Lazy, so the flow is only turned into LiveData when userTitle is first read, collected on
     * defaultIOContext.
     */
    private val userName: LiveData<String> by lazy {
        authInteractor.getUserName().asLiveData(defaultIOContext)
    }

    val userTitle: LiveData<String>
        get() = userName

    /**
     * Only NetworkError gets its own event; every other DataSourceError maps to GENERIC.
     */
    private val errorEventMapping: (DataSourceError) -> AllSeriesErrorEvent = { dataSourceError ->
        when (dataSourceError) {
            is NetworkError -> AllSeriesErrorEvent.NETWORK_FAILURE
            else -> AllSeriesErrorEvent.GENERIC
        }
    }

    fun fetchAllSeries() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = allSeriesInteractor.getAllSeries()

            // This runs off the main thread, hence postValue. A result that is neither Success nor
            // Error posts nothing and leaves the state unchanged.
            if (result is Result.Success) {
                allSeriesContentStateData.postValue(ViewContentState.Ready)
                // The list goes through the delegate before it is published.
                allSeriesListData.postValue(allSeriesViewModelDelegate.sortResultData(result.data))
            } else if (result is Result.Error) {
                allSeriesContentStateData.postValue(
                    ViewContentState.Error(
                        SingleEventHolder(
                            errorEventMapping(result.error)
                        )
                    )
                )
            }
        }
    }

    fun reloadAllSeries() {
        // Uses value rather than postValue, so it must be called on the main thread. Loading then
        // shows at once, before the background fetch posts its outcome.
        allSeriesContentStateData.value = ViewContentState.Loading
        fetchAllSeries()
    }

    fun openSeries(seriesId: String) {
        router.navigateTo(SeriesDetailsScreen(seriesId), TransitionInfo.default())
    }

    fun openProfile() {
        // The profile screen is opened with a null argument.
        router.navigateTo(ProfileActivityScreen(null), TransitionInfo.default())
    }
}
