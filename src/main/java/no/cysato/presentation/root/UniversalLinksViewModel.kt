/*
 * Turns a launching Intent into navigation to a series details screen. A series extra gives the
 * series id directly; otherwise an intent with an action and a data URI is matched against the
 * section URLs of all series, loaded on the IO dispatcher. Before each navigation it posts a
 * one-shot event so observers can close the mini player, then routes on the main dispatcher.
 */
package no.cysato.presentation.root

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import no.cysato.core.interactor.series.AllSeriesInteractor
import no.cysato.core.model.common.Result
import no.cysato.presentation.common.livedata.SingleLiveEvent
import no.cysato.presentation.common.navigation.SeriesDetailsScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.TransitionInfo
import no.cysato.presentation.common.viewmodel.BaseViewModel
import no.cysato.utils.logd
import no.cysato.utils.loge

class UniversalLinksViewModel @Inject constructor(
        private val router: GenericRouter,
        private val allSeriesInteractor: AllSeriesInteractor
) :
        BaseViewModel() {

    private val _miniPlayerCloseEvent = SingleLiveEvent<Unit>()
    val miniPlayerCloseEvent: LiveData<Unit>
        get() = _miniPlayerCloseEvent

    /**
     * If an intent has both the extra and an action, the extra wins. A null intent does nothing.
     */
    fun checkIntentOnExtrasAndActions(intent: Intent?) {
        intent?.run {
            if (hasExtra(EXTRA_SERIES)) {
                // An extra that is present but null does nothing and does not fall through to the
                // link branch.
                getStringExtra(EXTRA_SERIES)?.let(::displaySeriesDetails)
            } else if (!action.isNullOrEmpty()) {
                data?.let { receivedData ->
                    val urlPath = receivedData.toString()
                    // Example: data "/shows/a/ep1" matches a series whose section URLs include
                    // "/shows/a". No match or a failed fetch means no navigation.
                    viewModelScope.launch(Dispatchers.IO) {
                        when (val seriesResult = allSeriesInteractor.getAllSeries()) {
                            is Result.Success -> {
                                // The first series with a section URL that prefixes the link wins
                                seriesResult
                                        .data
                                        .firstOrNull { series ->
                                            series.sectionUrls?.any { urlPath.startsWith(it) } ?: false
                                        }
                                        ?.let { series -> displaySeriesDetails(series.seriesId) }
                            }
                            is Result.Error -> loge {
                                "Error while fetching all series for intent action: ${seriesResult.error}"
                            }
                        }
                    }
                }
            } else {
                // The qualified receiver makes the view model, not the Intent from run, the
                // logging receiver.
                this@UniversalLinksViewModel.logd { "No actions found" }
            }
        }
    }

    private fun displaySeriesDetails(seriesId: String) {
        // postValue is used because this can run on an IO coroutine.
        _miniPlayerCloseEvent.postValue(Unit)
        viewModelScope.launch(Dispatchers.Main) {
            router.navigateTo(SeriesDetailsScreen(seriesId), TransitionInfo.default())
        }
    }

    companion object {
        private const val EXTRA_SERIES = "series"
    }
}
