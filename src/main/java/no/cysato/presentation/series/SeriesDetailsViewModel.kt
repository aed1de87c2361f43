/*
 * Loads a series and its paged episode list for a details screen and exposes both, plus one merged
 * content state, as LiveData. fetchSeriesDetails starts the details request on an IO coroutine
 * and, alongside it, the paged episodes request. The episodes request returns LiveData sources
 * that are attached to mediators. handleContentStateUpdate merges the series and episode states
 * into the single state the view observes. reloadSeries detaches the previous episode sources
 * before fetching again.
 */
package no.cysato.presentation.series

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import no.cysato.core.interactor.series.SeriesDetailsInteractor
import no.cysato.core.model.common.DataSourceError
import no.cysato.core.model.common.NetworkError
import no.cysato.core.model.common.ObservableResult
import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.series.Series
import no.cysato.presentation.common.content.SingleEventHolder
import no.cysato.presentation.common.content.ViewContentState
import no.cysato.presentation.common.livedata.ConcatLiveData
import no.cysato.presentation.common.navigation.EpisodeDetailsScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.TransitionInfo
import no.cysato.presentation.common.viewmodel.BaseViewModel

class SeriesDetailsViewModel @Inject constructor(
  private val seriesDetailsInteractor: SeriesDetailsInteractor,
  private val router: GenericRouter
) : BaseViewModel() {

  private val seriesDetailsData = MutableLiveData<Series>()
  private val seriesEpisodesData = MediatorLiveData<PagedList<EpisodeInfo>>()

  /**
   * Starts as Loading, so the merged state reads Loading until the first details result is posted.
   */
  private val seriesContentState = MutableLiveData<ViewContentState<SeriesDetailsErrorEvent>>(ViewContentState.Loading)
  private val episodesContentState = MediatorLiveData<ViewContentState<SeriesDetailsErrorEvent>>()

  private val globalState = ConcatLiveData(seriesContentState, episodesContentState, ::handleContentStateUpdate)
  private val errorEventMapping: (DataSourceError) -> SeriesDetailsErrorEvent = { error ->
    when (error) {
      is NetworkError -> SeriesDetailsErrorEvent.NETWORK_FAILURE
      else -> SeriesDetailsErrorEvent.GENERIC
    }
  }

  /**
   * Kept between episode fetches so that acquireLocalScope receives the scope used the previous
   * time.
   */
  private var episodesRequestScope: CoroutineScope? = null
  /**
   * Holds the latest paged result; its data and state are the sources that reloadSeries removes
   * from the mediators.
   */
  private var episodesHolder: ObservableResult<PagedList<EpisodeInfo>>? = null

  val seriesDetails: LiveData<Series> = seriesDetailsData
  val seriesEpisodes: LiveData<PagedList<EpisodeInfo>> = seriesEpisodesData
  val episodeDetailsContentState: LiveData<ViewContentState<SeriesDetailsErrorEvent>> = globalState

  // The state with the higher priority wins; on a tie the series state is used
  private fun handleContentStateUpdate(currentValue: ViewContentState<SeriesDetailsErrorEvent>?,
                                       seriesContent: ViewContentState<SeriesDetailsErrorEvent>?,
                                       episodesContent: ViewContentState<SeriesDetailsErrorEvent>?): ViewContentState<SeriesDetailsErrorEvent> {
    // Until both sides have a value, Loading is shown. For example, series Ready (1) with episodes
    // Empty (0) gives Ready. Series Loading with episodes Error ties at 4, so the series Loading
    // is shown.
    return if (seriesContent == null || episodesContent == null) {
      ViewContentState.Loading
    } else if (getPriority(seriesContent) > getPriority(episodesContent)) {
      seriesContent
    } else if (getPriority(seriesContent) < getPriority(episodesContent)) {
      episodesContent
    } else {
      seriesContent
    }
  }

  /**
   * Loading and Error share the top priority, so either one hides a Ready or Empty state on the
   * other side.
   */
  private fun getPriority(contentState: ViewContentState<SeriesDetailsErrorEvent>) = when (contentState) {
    ViewContentState.Loading -> 4
    is ViewContentState.Error -> 4
    ViewContentState.Ready -> 1
    ViewContentState.Empty -> 0
  }

  fun fetchSeriesDetails(seriesId: String) {
    // Results arrive off the main thread, so postValue is used; the Ready state is posted before
    // the data.
    viewModelScope.launch(Dispatchers.IO) {
      val seriesDetailsResult = seriesDetailsInteractor.getSeriesDetails(seriesId)
      if (seriesDetailsResult is Result.Success) {
        seriesContentState.postValue(ViewContentState.Ready)
        seriesDetailsData.postValue(seriesDetailsResult.data)
      } else if (seriesDetailsResult is Result.Error) {
        seriesContentState.postValue(ViewContentState.Error(SingleEventHolder(errorEventMapping.invoke(seriesDetailsResult.error))))
      }
    }

    // Runs right away rather than after the details request, so the two loads overlap.
    fetchSeriesEpisodes(seriesId)
  }

  private fun fetchSeriesEpisodes(seriesId: String) {
    episodesRequestScope = acquireLocalScope(episodesRequestScope, Dispatchers.IO)

    // The non-null assertion relies on acquireLocalScope having just returned a scope. The
    // addSource callbacks run on the main thread, so setValue is called directly.
    seriesDetailsInteractor.getSeriesEpisodesPaged(seriesId, episodesRequestScope!!)
        .also { result ->
          seriesEpisodesData.addSource(result.data) {
            seriesEpisodesData.value = it
          }

          episodesContentState.addSource(result.state) {
            episodesContentState.value = mapContentState(it, errorEventMapping)
          }

          episodesHolder = result
        }
  }

  fun reloadSeries(seriesId: String) {
    // If the old sources were not removed, the previous paged list and state would keep feeding
    // the mediators alongside the new ones.
    episodesHolder?.apply {
      seriesEpisodesData.removeSource(data)
      episodesContentState.removeSource(state)
    }
    fetchSeriesDetails(seriesId)
  }

  fun displayEpisodeDetails(episode: Episode) {
    router.navigateTo(EpisodeDetailsScreen(episode), TransitionInfo.default())
  }

  fun navigateUp() {
    router.exit()
  }

}
