package no.cysato.presentation.playback

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import no.cysato.core.interactor.auth.AuthInteractor
import no.cysato.core.interactor.playback.PlaybackInteractor
import no.cysato.core.model.common.DataSourceError
import no.cysato.core.model.common.LastActionInfo
import no.cysato.core.model.common.LastActionType
import no.cysato.core.model.common.NetworkError
import no.cysato.core.model.download.DownloadStatus
import no.cysato.core.model.episode.AccessLevel
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.model.playback.PlaybackProgressHolder
import no.cysato.core.model.playback.PlaybackState
import no.cysato.presentation.common.livedata.SingleLiveEvent
import no.cysato.presentation.common.livedata.asSingleLiveEvent
import no.cysato.presentation.common.navigation.ProfileActivityScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.TransitionInfo
import no.cysato.presentation.common.viewmodel.BaseViewModel

/**
 * Episode playback related actions and behavior
 */
class PlaybackViewModel @Inject constructor(
    private val router: GenericRouter,
    private val playbackInteractor: PlaybackInteractor,
    private val authInteractor: AuthInteractor
) : BaseViewModel() {

    private var progressThrottlingTime: Long =
        PROGRESS_DISPATCHING_THROTTLING_TIME_MEDIUM

    /**
     * Exposes live data of playback progress of currently active episode.
     *
     * Progress without a known total duration is skipped, and updates are sampled with the
     * throttling time that is set when this live data is first created.
     */
    private val localEpisodePlaybackProgress: LiveData<PlaybackProgress> by lazy {
        playbackInteractor.activeEpisodePlaybackProgress
            .filter { it.totalDurationMillis > 0 }
            .sample(progressThrottlingTime)
            // use IO context (work not needed to be run on main thread)
            .asLiveData(context = defaultIOContext)
    }

    private val localEpisodePlaybackProgressWithModifiers: LiveData<PlaybackProgressHolder> by lazy {
        // As with the plain progress flow, progress with no known total duration is skipped.
        // Updates are sampled with the throttling time current when this live data is first
        // created.
        playbackInteractor.activeEpisodePlaybackProgressWithModifiers
            .filter { it.progress.totalDurationMillis > 0 }
            .sample(progressThrottlingTime)
            // use IO context (work not needed to be run on main thread)
            .asLiveData(context = defaultIOContext)
    }

    private val localPlaybackState: LiveData<ActivePlaybackState> by lazy {
        playbackInteractor.playbackState
            .map {
                // isPlaying needs an active state and a play request, so a paused player in READY
                // is playable but not playing. ENDED is playable but never counts as playing.
                ActivePlaybackState(
                    playable = it.playable,
                    isActive = it.state in playbackActiveStatuses && it.playRequested,
                    isReady = it.state in playbackReadyStatuses
                )
            }
            .distinctUntilChanged()
            .sample(STATE_DISPATCHING_THROTTLING_TIME)
            // use IO context (work not needed to be run on main thread)
            .asLiveData(context = defaultIOContext)
    }

    private val localPlaybackSpeed: LiveData<BigDecimal> by lazy {
        // No filtering or sampling, so every speed change is delivered on the default asLiveData
        // context.
        playbackInteractor.playbackSpeed.asLiveData()
    }

    /**
     * errorEventMapping is declared below this property but is used only inside the lazy block,
     * which runs after construction has finished. Making this property eager would make it read
     * errorEventMapping before that field is set.
     */
    private val localPlaybackErrorState: SingleLiveEvent<PlaybackErrorEvent> by lazy {
        playbackInteractor.playbackState
            .mapNotNull { it.error }
            .map(errorEventMapping)
            .sample(STATE_DISPATCHING_THROTTLING_TIME)
            // use IO context (work not needed to be run on main thread)
            .asSingleLiveEvent(defaultIOContext)
    }

    private val errorEventMapping: (DataSourceError) -> PlaybackErrorEvent = { error: DataSourceError ->
        when (error) {
            is NetworkError -> PlaybackErrorEvent.NETWORK_FAILURE
            else -> PlaybackErrorEvent.GENERIC
        }
    }

    // Get the progress for currently active episode in playback. Regularly reports playback
    // progress with a regular interval while playing.
    val activeEpisodePlaybackProgress: LiveData<PlaybackProgress>
        get() = localEpisodePlaybackProgress

    // Get the progress with modifiers for currently active episode in playback. Regularly reports
    // playback progress with a regular interval while playing.
    val activeEpisodePlaybackProgressWithModifiers: LiveData<PlaybackProgressHolder>
        get() = localEpisodePlaybackProgressWithModifiers

    // UI-related information about the currently active playback state
    val playbackState: LiveData<ActivePlaybackState>
        get() = localPlaybackState

    // Get the playback speed of active media. Emits instantly upon any changes.
    val playbackSpeed: LiveData<BigDecimal>
        get() = localPlaybackSpeed

    // Emits any error that may occur in the playback domain.
    val playbackErrorEvents: LiveData<PlaybackErrorEvent>
        get() = localPlaybackErrorState

    // Enables overriding the frequency of playback progress dispatching.
    fun overrideProgressDispatchFrequency(frequency: ProgressDispatchFrequency) {
        // Takes effect only if called before activeEpisodePlaybackProgress or
        // activeEpisodePlaybackProgressWithModifiers is first read, because each lazy flow reads
        // progressThrottlingTime once when it is built. Later calls change nothing for an already
        // created live data.
        progressThrottlingTime = when (frequency) {
            ProgressDispatchFrequency.MEDIUM -> PROGRESS_DISPATCHING_THROTTLING_TIME_MEDIUM
            ProgressDispatchFrequency.RAPID -> PROGRESS_DISPATCHING_THROTTLING_TIME_RAPID
        }
    }

    fun playEpisode(episodeInfo: EpisodeInfo) =
        performOnEpisodeWithPermissions(episodeInfo) { actualPlay(episodeInfo) }

    private fun actualPlay(episodeInfo: EpisodeInfo) {
        // Returns at once. The interactor call runs on IO and is cancelled together with
        // viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            playbackInteractor.playEpisodeAndQueueSeries(episodeInfo)
        }
    }

    fun playEpisodeFromQueue(episodeInfo: EpisodeInfo) =
        performOnEpisodeWithPermissions(episodeInfo) { actualPlayFromQueue(episodeInfo) }

    private fun actualPlayFromQueue(episodeInfo: EpisodeInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            playbackInteractor.playEpisodeFromQueue(episodeInfo)
        }
    }

    fun playEpisodeAndQueueDownloads(episodeInfo: EpisodeInfo) =
        performOnEpisodeWithPermissions(episodeInfo) { actualPlayAndQueueDownloads(episodeInfo) }

    private fun actualPlayAndQueueDownloads(episodeInfo: EpisodeInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            playbackInteractor.playEpisodeAndQueueDownloads(episodeInfo)
        }
    }

    fun toggleEpisodePlayback(episodeInfo: EpisodeInfo) =
        performOnEpisodeWithPermissions(episodeInfo) { actualToggleEpisodePlayback(episodeInfo) }

    private fun actualToggleEpisodePlayback(episodeInfo: EpisodeInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            playbackInteractor.toggleEpisodePlayback(episodeInfo)
        }
    }

    /**
     * A completed download bypasses every access check. Otherwise OPEN and UNKNOWN run the action
     * directly. REGISTERED needs a session. SUBSCRIBER needs both a session and a subscription.
     * Any failed check opens the profile screen instead of running the action.
     */
    private fun performOnEpisodeWithPermissions(
        episodeInfo: EpisodeInfo,
        action: (EpisodeInfo) -> Unit
    ) {

        // always allow playing downloaded episodes
        if (episodeInfo.downloadStatus == DownloadStatus.COMPLETED) {
            action(episodeInfo)
        } else {
            when (episodeInfo.episode.access) {
                AccessLevel.OPEN, AccessLevel.UNKNOWN -> action(episodeInfo)

                AccessLevel.REGISTERED -> {
                    if (authInteractor.hasSession()) {
                        action(episodeInfo)
                    } else {
                        openProfile(episodeInfo)
                    }
                }

                AccessLevel.SUBSCRIBER -> {
                    if (authInteractor.hasSession()) {
                        if (authInteractor.hasSubscription()) {
                            action(episodeInfo)
                        } else {
                            openProfile(episodeInfo)
                        }
                    } else {
                        openProfile(episodeInfo)
                    }
                }
                else -> Unit
            }
        }
    }

    // Pause active playback.
    fun pause() {
        // Unlike the episode actions, these calls run on the caller's thread and are not launched
        // in viewModelScope.
        playbackInteractor.pause()
    }

    // Rewind active playback.
    fun rewind() {
        playbackInteractor.rewind()
    }

    // Fast forward active playback.
    fun fastForward() {
        playbackInteractor.fastForward()
    }

    // Resume or pause playback on active episode
    fun toggleActivePlayback() {
        playbackInteractor.toggleActivePlayback()
    }

    // Set the active playback position
    fun seekTo(positionMillis: Long) {
        playbackInteractor.seekTo(positionMillis)
    }

    fun togglePlaybackSpeed() {
        playbackInteractor.togglePlaybackSpeed()
    }

    private fun openProfile(episodeInfo: EpisodeInfo) {
        // The recorded last action is always PLAY_EPISODE, whichever playback method led here.
        router.navigateTo(
            ProfileActivityScreen(LastActionInfo(episodeInfo, LastActionType.PLAY_EPISODE)),
            TransitionInfo.default()
        )
    }

    // Options for playback progress dispatching frequency.
    enum class ProgressDispatchFrequency {
        // Dispatch once every 500ms.
        MEDIUM,

        // Dispatch once every 100ms.
        RAPID
    }

    companion object {
        private const val PROGRESS_DISPATCHING_THROTTLING_TIME_MEDIUM = 500L
        private const val PROGRESS_DISPATCHING_THROTTLING_TIME_RAPID = 100L
        private const val STATE_DISPATCHING_THROTTLING_TIME = 50L

        /**
         * BUFFERING counts as playable and active, so the UI keeps showing playing while data
         * loads.
         */
        internal val playbackReadyStatuses = arrayOf(
            PlaybackState.READY,
            PlaybackState.ENDED,
            PlaybackState.BUFFERING
        )

        internal val playbackActiveStatuses = arrayOf(
            PlaybackState.READY,
            PlaybackState.BUFFERING
        )
    }
}
