/*
 * Feeds one episode's info to the details screen as LiveData and drives navigation from it. A
 * MediatorLiveData republishes emissions from exactly one interactor source at a time, and each
 * fetch swaps that source out. Fetching by id first resolves the episode on IO, then attaches its
 * source on main. The navigation methods act on the most recently emitted info.
 */
package no.cysato.presentation.episode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.cysato.core.interactor.auth.AuthInteractor
import no.cysato.core.interactor.episode.EpisodeDetailsInteractor
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.presentation.common.navigation.EpisodeDetailsScreen
import no.cysato.presentation.common.navigation.SeriesDetailsScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.TransitionInfo
import no.cysato.presentation.common.viewmodel.BaseViewModel

class EpisodeDetailsViewModel @Inject constructor(
    private val router: GenericRouter,
    private val detailsInteractor: EpisodeDetailsInteractor,
    private val authInteractor: AuthInteractor
) : BaseViewModel() {

    private val mutableEpisodeDetails: MediatorLiveData<EpisodeInfo> = MediatorLiveData<EpisodeInfo>()
    val episodeDetails: LiveData<EpisodeInfo> = mutableEpisodeDetails

    /**
     * Created on first read of sessionStatus, collecting the session flow in defaultIOContext.
     */
    private val sessionStatusInfo: LiveData<SessionStatusInfo> by lazy {
        authInteractor.getSessionInfo().asLiveData(defaultIOContext)
    }
    val sessionStatus: LiveData<SessionStatusInfo>
        get() = sessionStatusInfo

    /**
     * Kept so the next fetch can detach it; otherwise emissions from earlier episodes would keep
     * overwriting the mediator.
     */
    private var currentEpisodeDetails: LiveData<EpisodeInfo>? = null

    /**
     * Must run on the main thread, since MediatorLiveData's addSource and removeSource are
     * main-thread only. Repeated calls replace the source rather than stacking sources.
     */
    fun fetchLocalEpisodeInfo(episodeData: Episode) {
        currentEpisodeDetails?.let { current ->
            mutableEpisodeDetails.removeSource(current)
        }
        currentEpisodeDetails = detailsInteractor.getLocalEpisodeInfo(episodeData)
                .asLiveData(defaultIOContext)
        mutableEpisodeDetails.addSource(currentEpisodeDetails!!) {
            mutableEpisodeDetails.value = it
        }
    }

    // Loads the episode on IO, then switches to main to attach its info source
    fun fetchLocalEpisodeInfo(episodeId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // An unknown id ends silently, leaving any previously shown info in place.
            val fetchedEpisode = detailsInteractor.getLocalEpisode(episodeId) ?: return@launch
            withContext(Dispatchers.Main) {
                fetchLocalEpisodeInfo(fetchedEpisode)
            }
        }
    }

    fun navigateUp() {
        router.exit()
    }

    /**
     * Returns null without navigating if no info has been emitted yet; otherwise returns Unit
     * after navigating.
     */
    fun openSeriesDetails(): Unit? =
        mutableEpisodeDetails.value?.let {
            router.navigateTo(SeriesDetailsScreen(it.episode.seriesId), TransitionInfo.default())
        }

    fun openEpisodeDetails(): Unit? =
        mutableEpisodeDetails.value?.let {
            router.navigateTo(EpisodeDetailsScreen(it.episode), TransitionInfo.default())
        }
}
