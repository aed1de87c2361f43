/*
 * Backs the downloads screen by exposing the interactors' download, progress, count and session
 * flows as LiveData, and by forwarding user actions to the interactors and the router. Each
 * observable is built lazily the first time its getter is read, and it is collected on
 * defaultIOContext. A download request is first checked against the episode's access level and the
 * session. An enqueue failure is then mapped to a small set of error events. Enqueue, cancel and
 * remove run on Dispatchers.IO inside viewModelScope, so they are cancelled when the ViewModel is
 * cleared.
 */
package no.cysato.presentation.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.cysato.core.interactor.auth.AuthInteractor
import no.cysato.core.interactor.download.DownloadInteractor
import no.cysato.core.interactor.playback.PlaybackInteractor
import no.cysato.core.model.common.DataSourceError
import no.cysato.core.model.common.Result
import no.cysato.core.model.download.NoStoragePermissionError
import no.cysato.core.model.download.StorageSpaceLowError
import no.cysato.core.model.episode.AccessLevel
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.session.SessionStatusInfo
import no.cysato.presentation.common.livedata.SingleLiveEvent
import no.cysato.presentation.common.navigation.EpisodeDetailsScreen
import no.cysato.presentation.common.navigation.SeriesDetailsScreen
import no.cysato.presentation.common.navigation.SubNavScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.TransitionInfo
import no.cysato.presentation.common.viewmodel.BaseViewModel
import no.cysato.utils.logd

/**
 * ViewModel for the downloads screen.
 */
class DownloadsViewModel @Inject constructor(
    private val downloadInteractor: DownloadInteractor,
    private val playbackInteractor: PlaybackInteractor,
    private val authInteractor: AuthInteractor,
    private val router: GenericRouter
) : BaseViewModel() {

    /**
     * Written only from actualDownload's IO coroutine, which is why postValue is used rather than
     * setValue.
     */
    private val _downloadActionErrorEvents = SingleLiveEvent<DownloadActionErrorEvent>()
    /**
     * The flow is not collected until this property is first read through
     * episodeDownloadsProgress. After that, asLiveData collects it only while the LiveData has
     * active observers.
     */
    private val downloadProgress: LiveData<Map<String, Int>> by lazy {
        downloadInteractor.getEpisodeDownloadsProgress()
            .asLiveData(context = defaultIOContext)
    }
    private val downloadsCount by lazy {
        downloadInteractor.episodeDownloadsCount
            .asLiveData(context = defaultIOContext)
    }
    private val downloads: LiveData<List<EpisodeInfo>> by lazy {
        downloadInteractor.getEpisodeDownloads().asLiveData(context = defaultIOContext)
    }
    private val sessionStatusInfo by lazy {
        authInteractor.getSessionInfo().asLiveData(context = defaultIOContext)
    }
    /**
     * Maps an enqueue failure to one of three events. For example, a StorageSpaceLowError becomes
     * STORAGE_SPACE_LOW, and any DataSourceError that is not one of the two listed types becomes
     * GENERIC_ERROR.
     */
    private val errorEventMapping: (DataSourceError) -> DownloadActionErrorEvent = { error ->
        when (error) {
            is NoStoragePermissionError -> DownloadActionErrorEvent.NO_PERMISSIONS
            is StorageSpaceLowError -> DownloadActionErrorEvent.STORAGE_SPACE_LOW
            else -> DownloadActionErrorEvent.GENERIC_ERROR
        }
    }
    /**
     * Observable stream of failures from download actions.
     */
    val downloadActionErrorEvents: LiveData<DownloadActionErrorEvent>
        get() = _downloadActionErrorEvents

    /**
     * Observable stream of episode download progress.
     */
    val episodeDownloadsProgress: LiveData<Map<String, Int>>
        get() = downloadProgress

    /**
     * Observable stream of episode download count.
     */
    val episodesDownloadsCount: LiveData<Int>
        get() = downloadsCount

    /**
     * Observable stream of downloaded episodes.
     */
    val episodeDownloads: LiveData<List<EpisodeInfo>>
        get() = downloads

    /**
     * Observable stream of session status information.
     */
    val sessionStatus: LiveData<SessionStatusInfo>
        get() = sessionStatusInfo

    /**
     * Enqueues download of given episode.
     */
    fun downloadEpisode(episodeInfo: EpisodeInfo) {
        // OPEN and UNKNOWN episodes are downloaded with no check, REGISTERED needs a session, and
        // SUBSCRIBER needs both a session and a subscription. When a check fails, nothing happens
        // and no error event is posted. For example, a SUBSCRIBER episode with a session but no
        // subscription is silently skipped.
        when (episodeInfo.episode.access) {
            AccessLevel.OPEN,
            AccessLevel.UNKNOWN -> actualDownload(episodeInfo.episode)
            AccessLevel.REGISTERED -> if (authInteractor.hasSession()) actualDownload(episodeInfo.episode)
            AccessLevel.SUBSCRIBER -> if (authInteractor.hasSession() && authInteractor.hasSubscription()) {
                actualDownload(episodeInfo.episode)
            }
        }
    }

    private fun actualDownload(episode: Episode) {
        viewModelScope.launch(context = Dispatchers.IO) {
            // Success only logs the returned data. An Error goes through errorEventMapping and is
            // posted to downloadActionErrorEvents.
            when (val result = downloadInteractor.enqueueEpisodeDownload(episode)) {
                is Result.Success -> logd {
                    "Episode download enqueued: ${result.data}"
                }
                is Result.Error -> _downloadActionErrorEvents.postValue(errorEventMapping(result.error))
            }
        }
    }

    /**
     * Cancels download of episode.
     */
    fun cancelEpisodeDownload(episodeId: String) {
        // The outcome of the cancel call is not inspected, so this method raises no error event.
        viewModelScope.launch(context = Dispatchers.IO) {
            downloadInteractor.cancelEpisodeDownload(episodeId)
        }
    }

    /**
     * Removes downloaded episode.
     */
    fun removeDownloadedEpisode(episodeId: String) {
        viewModelScope.launch(context = Dispatchers.IO) {
            // Both calls run one after the other in the same coroutine, so removal starts only
            // after resumeDeletedTrack returns. Neither result is inspected.
            playbackInteractor.resumeDeletedTrack(episodeId)
            downloadInteractor.removeDownloadedEpisode(episodeId)
        }
    }

    /**
     * Exits downloads screen.
     */
    fun navigateUp() = router.exit()

    /**
     * Navigates to screen for browsing episodes.
     */
    fun browseEpisodes() = router.replaceScreen(SubNavScreen("Feed", true))

    /**
     * Navigates to screen containing episode details.
     */
    fun displayEpisodeDetails(episode: Episode) {
        // The whole Episode is passed to the details screen, whereas displaySeries below passes
        // only seriesId. Both use the default transition.
        router.navigateTo(EpisodeDetailsScreen(episode), TransitionInfo.default())
    }

    /**
     * Navigates to series details screen.
     */
    fun displaySeries(episode: Episode) {
        // An episode whose seriesId is empty or unknown is still forwarded to the router
        // unchanged, because no check is made here.
        router.navigateTo(SeriesDetailsScreen(episode.seriesId), TransitionInfo.default())
    }
}
