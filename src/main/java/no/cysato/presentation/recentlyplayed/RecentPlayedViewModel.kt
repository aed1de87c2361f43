/*
 * Exposes recently played data to the recently played screen as LiveData: the full history list,
 * the latest recently played episode and the session status. It also forwards user actions:
 * opening episode details through the router and deleting a history entry, followed by a progress
 * sync request. Each LiveData is built lazily from an interactor flow, so a flow is only turned
 * into LiveData when its property is first read.
 */
package no.cysato.presentation.recentlyplayed

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

import no.cysato.core.interactor.auth.AuthInteractor
import no.cysato.core.interactor.history.HistoryInteractor
import no.cysato.core.interactor.progresssync.ProgressSyncInteractor
import no.cysato.core.model.download.DownloadItemType
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.presentation.common.navigation.EpisodeDetailsScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.TransitionInfo
import no.cysato.presentation.common.viewmodel.BaseViewModel

class RecentPlayedViewModel @Inject constructor(
    private val historyInteractor: HistoryInteractor,
    private val authInteractor: AuthInteractor,
    private val progressSyncInteractor: ProgressSyncInteractor,
    private val router: GenericRouter
) : BaseViewModel() {

    private val sessionStatusInfo: LiveData<SessionStatusInfo> by lazy {
        authInteractor.getSessionInfo().asLiveData()
    }

    private val episodes: LiveData<List<EpisodeInfo>> by lazy {
        historyInteractor.getRecentPlayedEpisodes().asLiveData()
    }

    private val episode: LiveData<EpisodeInfo?> by lazy {
        // Equal consecutive values are dropped first. sample then emits only the latest value per
        // 50 ms window, which limits how often observers are hit during rapid updates.
        historyInteractor.getRecentPlayedEpisode().distinctUntilChanged().sample(STATE_DISPATCHING_THROTTLING_TIME).asLiveData()
    }

    val recentPlayedEpisodes: LiveData<List<EpisodeInfo>>
        get() = episodes

    val recentPlayedEpisode: LiveData<EpisodeInfo?>
        get() = episode

    val sessionStatus: LiveData<SessionStatusInfo>
        get() = sessionStatusInfo

    fun displayEpisodeDetails(episode: Episode) {
        router.navigateTo(EpisodeDetailsScreen(episode), TransitionInfo.default())
    }

    /**
     * The type defaults to the episode type id.
     */
    fun deleteEpisodeFromHistory(id: String, type: Int = DownloadItemType.EPISODE.typeId) {
        // The delete runs on defaultIOContext inside viewModelScope, so it is cancelled if the
        // ViewModel is cleared. inquireSync is called right after the launch returns, without
        // waiting for the delete to complete.
        viewModelScope.launch(defaultIOContext) {
            historyInteractor.deleteEpisodeFromHistory(id, type)
        }
        // A deletion always forces a sync, unlike synchronizeProgresses where the caller chooses.
        progressSyncInteractor.inquireSync(true)
    }

    fun synchronizeProgresses(forceSync: Boolean) {
        progressSyncInteractor.inquireSync(forceSync)
    }

    companion object {
        /**
         * Sampling period in milliseconds for recentPlayedEpisode.
         */
        private const val STATE_DISPATCHING_THROTTLING_TIME = 50L
    }
}
