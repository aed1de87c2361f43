/*
 * Backs the feed screen: it exposes a paged episode list and its loading state from the feed
 * interactor, plus session status and user name from the auth interactor. fetchFeed attaches the
 * interactor's data and state streams as sources of two MediatorLiveData objects and translates
 * data-source errors into FeedErrorEvent values. reloadFeed detaches the previous result's sources
 * before fetching again. Navigation to episode details and to the profile goes through the router.
 */
package no.cysato.presentation.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.paging.PagedList

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

import no.cysato.core.interactor.auth.AuthInteractor
import no.cysato.core.interactor.feed.FeedInteractor
import no.cysato.core.model.common.DataSourceError
import no.cysato.core.model.common.NetworkError
import no.cysato.core.model.common.ObservableResult
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.presentation.common.content.ViewContentState
import no.cysato.presentation.common.navigation.EpisodeDetailsScreen
import no.cysato.presentation.common.navigation.ProfileActivityScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.TransitionInfo
import no.cysato.presentation.common.viewmodel.BaseViewModel

class FeedViewModel @Inject constructor(
    private val router: GenericRouter,
    private val feedInteractor: FeedInteractor,
    private val authInteractor: AuthInteractor
) : BaseViewModel() {

    private val _feedContentState = MediatorLiveData<ViewContentState<FeedErrorEvent>>()
    private val _feedData = MediatorLiveData<PagedList<EpisodeInfo>>()

    /**
     * Last result from fetchFeed, kept so reloadFeed can remove exactly those sources.
     */
    private var feedStateHolder: ObservableResult<PagedList<EpisodeInfo>>? = null
    /**
     * Scope handed to acquireLocalScope on the next fetch; the scope it returns is passed to the
     * interactor for the paged request.
     */
    private var feedRequestScope: CoroutineScope? = null

    /**
     * For example, a NetworkError becomes NETWORK_FAILURE, and any other DataSourceError subtype
     * becomes GENERIC.
     */
    private val errorEventMapping: (DataSourceError) -> FeedErrorEvent = { dataSourceError ->
        when (dataSourceError) {
            is NetworkError -> FeedErrorEvent.NETWORK_FAILURE
            else -> FeedErrorEvent.GENERIC
        }
    }

    val feedContentState: LiveData<ViewContentState<FeedErrorEvent>>
        get() = _feedContentState

    val feedData: LiveData<PagedList<EpisodeInfo>>
        get() = _feedData

    /**
     * Lazy, so the session flow is converted to LiveData on defaultIOContext only when
     * sessionStatus is first read.
     */
    private val sessionStatusInfo: LiveData<SessionStatusInfo> by lazy {
        authInteractor.getSessionInfo().asLiveData(context = defaultIOContext)
    }

    val sessionStatus: LiveData<SessionStatusInfo>
        get() = sessionStatusInfo

    private val userName: LiveData<String> by lazy {
        authInteractor.getUserName().asLiveData(context = defaultIOContext)
    }

    val userTitle: LiveData<String>
        get() = userName

    fun fetchFeed() {
        val scope = acquireLocalScope(feedRequestScope)
        feedRequestScope = scope

        feedInteractor.getFeedContentPaged(scope).apply {
            _feedData.addSource(data) { _feedData.value = it }
            _feedContentState.addSource(state) { _feedContentState.value = mapContentState(it, errorEventMapping) }
            feedStateHolder = this
        }
    }

    fun reloadFeed() {
        // Without removing the old sources, the previous result would keep writing into the same
        // LiveData alongside the new one.
        feedStateHolder?.run {
            _feedData.removeSource(data)
            _feedContentState.removeSource(state)
        }

        fetchFeed()
    }

    fun displayEpisodeDetails(episode: Episode) {
        router.navigateTo(
            screen = EpisodeDetailsScreen(episode),
            transition = TransitionInfo.default()
        )
    }

    fun openProfile() {
        router.navigateTo(
            screen = ProfileActivityScreen(null),
            transition = TransitionInfo.default()
        )
    }
}
