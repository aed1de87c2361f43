/*
 * Coordinates episode playback by pairing local persistence with a playback controller. Each play
 * entry point saves the episode, adds a history item, trims old history and clears the finished
 * flag. It then starts the controller on the main dispatcher and, depending on the entry point,
 * extends or trims the queue. State comes back as flows from the playback repository and the
 * session store, and one-shot snapshots are taken with take(1).single(). resumeDeletedTrack
 * combines these pieces to restart the active episode from its current position when its local
 * copy is removed.
 */
package no.cysato.core.interactor.playback

import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.playback.PlaybackItemType
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.model.playback.PlaybackProgressHolder
import no.cysato.core.model.playback.PlaybackStateHolder
import no.cysato.core.repo.episode.EpisodesRepository
import no.cysato.core.repo.playback.PlaybackRepository
import no.cysato.core.repo.reports.ReportsRepository
import no.cysato.core.session.SessionStore
import no.cysato.utils.logd
import no.cysato.utils.secondsToMillis

/**
 * Keeps no mutable state of its own; every value it reads comes from the injected repositories,
 * the session store or the controller.
 */
class PlaybackInteractor @Inject constructor(
    private val controller: PlaybackController,
    private val playbackRepository: PlaybackRepository,
    private val playbackQueueController: PlaybackQueueController,
    private val playbackSpeedHandler: PlaybackSpeedHandler,
    private val episodesRepository: EpisodesRepository,
    private val reportsRepository: ReportsRepository,
    private val sessionStore: SessionStore,
) {

    /**
     * Of the play entry points here, only this one adds a playback report item and forwards
     * forceReinit. All persistence steps finish before the controller call, which is made on the
     * main dispatcher.
     */
    suspend fun playEpisode(episodeInfo: EpisodeInfo, forceReinit: Boolean = false) {
        episodesRepository.saveEpisode(episodeInfo.episode)
        playbackRepository.addPlaybackHistoryItem(episodeInfo.episode)
        playbackRepository.deleteOldPlaybackHistory()
        playbackRepository.saveEpisodeFinishedState(episodeInfo.episode.episodeId, finished = false)
        reportsRepository.addPlaybackReportItem(episodeInfo.episode)
        withContext(Dispatchers.Main) {
            controller.playEpisode(episodeInfo, forceReinit)
        }
    }

    suspend fun toggleEpisodePlayback(episodeInfo: EpisodeInfo) {
        // Takes a single snapshot; because playbackState filters out nulls, this suspends until a
        // non-null state exists.
        val playbackStateHolder = playbackState.take(1).single()
        val playable = playbackStateHolder.playable
        // Only the same episode, of episode type and without an error, is toggled in place.
        // Anything else starts fresh and queues the series. For example, a matching id with a
        // non-null error falls through to playEpisodeAndQueueSeries.
        if (playable != null
            && playable.id == episodeInfo.episode.episodeId
            && playable.type == PlaybackItemType.EPISODE.typeId
            && playbackStateHolder.error == null
        ) {
            withContext(Dispatchers.Main) {
                controller.toggleActivePlayback()
            }
            return
        }
        playEpisodeAndQueueSeries(episodeInfo)
    }

    fun pause() = controller.pause()

    fun toggleActivePlayback() = controller.toggleActivePlayback()

    /**
     * Null progress and progress for other item types are dropped, so collectors receive nothing
     * while a non-episode item is active.
     */
    val activeEpisodePlaybackProgress: Flow<PlaybackProgress>
        get() =
            playbackRepository.getActivePlaybackProgress().filterNotNull().filter { it.playable.type == PlaybackItemType.EPISODE.typeId }

    suspend fun getEpisodeInfoWithCurrentProgress(episodeId: String): EpisodeInfo? {
        val currentPlayable = playbackState.take(1).single().playable
        // Returns null unless the active playable is this episode, is of episode type and has a
        // local path.
        if (currentPlayable == null || currentPlayable.localPath == null || currentPlayable.id != episodeId || currentPlayable.type != PlaybackItemType.EPISODE.typeId) {
            return null
        }

        // Suspends until the first episode-type progress value arrives.
        val currentProgress = activeEpisodePlaybackProgress.take(1).single()
        // Null when the episode is not stored locally.
        return episodesRepository.getLocalEpisode(episodeId)?.let {
            EpisodeInfo(
                episode = it,
                lastPlaybackPosition = currentProgress.currentPositionMillis
            )
        }
    }

    val playbackState: Flow<PlaybackStateHolder>
        get() = playbackRepository.getPlaybackState().filterNotNull()

    val playbackSpeed: Flow<BigDecimal>
        get() = sessionStore.playbackSpeed.observe()

    /**
     * combine emits only after both flows have emitted once, then again whenever either one
     * changes.
     */
    val activeEpisodePlaybackProgressWithModifiers: Flow<PlaybackProgressHolder>
        get() = activeEpisodePlaybackProgress.combine(playbackSpeed) { progress, speed ->
            PlaybackProgressHolder(progress = progress, speed = speed)
        }

    /**
     * The next speed is derived from the stored one by playbackSpeedHandler. It is persisted
     * before being applied to the controller as a Float.
     */
    fun togglePlaybackSpeed() {
        val currentSpeed = sessionStore.playbackSpeed.value
        val newValue = with(playbackSpeedHandler) {
            newValue(currentSpeed)
        }
        sessionStore.playbackSpeed.value = newValue
        controller.setPlaybackSpeed(newValue.toFloat())
    }

    fun stopEpisodeIfPlaying(episodeId: String) {
        controller.stopEpisodeIfPlaying(episodeId)
    }

    fun stop() = controller.stop()

    fun rewind() {
        // The navigation increment is stored in seconds and converted to milliseconds for the
        // controller; fastForward uses the same conversion.
        controller.rewind(secondsToMillis(sessionStore.playbackNavigationIncrement.value.toLong()))
    }

    fun fastForward() {
        controller.fastForward(secondsToMillis(sessionStore.playbackNavigationIncrement.value.toLong()))
    }

    fun seekTo(positionMillis: Long) = controller.seekTo(positionMillis)

    suspend fun queueSeriesAfterEpisode(episodeInfo: EpisodeInfo) =
        playbackQueueController.queueSeriesAfterEpisode(episodeInfo)

    /**
     * Same persistence as playEpisode but without a report item. The series is queued only after
     * the controller has started the episode.
     */
    suspend fun playEpisodeAndQueueSeries(episodeInfo: EpisodeInfo) {
        episodesRepository.saveEpisode(episodeInfo.episode)
        playbackRepository.addPlaybackHistoryItem(episodeInfo.episode)
        playbackRepository.deleteOldPlaybackHistory()
        playbackRepository.saveEpisodeFinishedState(episodeInfo.episode.episodeId, finished = false)

        withContext(Dispatchers.Main) {
            controller.playEpisode(episodeInfo)
        }
        playbackQueueController.queueSeriesAfterEpisode(episodeInfo)
    }

    suspend fun playEpisodeAndQueueDownloads(episodeInfo: EpisodeInfo) {
        episodesRepository.saveEpisode(episodeInfo.episode)
        playbackRepository.addPlaybackHistoryItem(episodeInfo.episode)
        playbackRepository.deleteOldPlaybackHistory()
        playbackRepository.saveEpisodeFinishedState(episodeInfo.episode.episodeId, finished = false)

        withContext(Dispatchers.Main) {
            controller.playEpisode(episodeInfo)
        }

        // Queues downloads instead of the series after playback starts.
        playbackQueueController.queueDownloadsAfterEpisode(episodeInfo)
    }

    suspend fun playEpisodeFromQueue(episodeInfo: EpisodeInfo) {
        episodesRepository.saveEpisode(episodeInfo.episode)
        playbackRepository.addPlaybackHistoryItem(episodeInfo.episode)
        playbackRepository.deleteOldPlaybackHistory()
        playbackRepository.saveEpisodeFinishedState(episodeInfo.episode.episodeId, finished = false)

        withContext(Dispatchers.Main) {
            controller.playEpisode(episodeInfo)
        }

        // After starting playback, the episode is passed to onBulkRemoveFromQueue.
        playbackQueueController.onBulkRemoveFromQueue(episodeInfo)
    }

    suspend fun resumeDeletedTrack(episodeId: String) {
        var episodeInfoWithUpdatedProgress: EpisodeInfo? = null
        var episodeStopped = false

        val playbackStateHolder = playbackState.take(1).single()
        // Work is done only when the active playable is this episode, of episode type, with a
        // local path. Otherwise return@let leaves episodeInfoWithUpdatedProgress null, which leads
        // to stopEpisodeIfPlaying below.
        playbackStateHolder.playable?.let { playable ->
            if (playable.localPath == null ||
                playable.id != episodeId ||
                playable.type != PlaybackItemType.EPISODE.typeId
            ) {
                return@let
            }

            // update progress
            episodeInfoWithUpdatedProgress = getEpisodeInfoWithCurrentProgress(episodeId)

            // Records whether it was playing so the code below knows whether to leave it playing
            // or pause it again after restarting.
            if (playbackStateHolder.isPlaying) {
                episodeStopped = true
                // Pause activity, when deleting the file that is currently playing
                withContext(Dispatchers.Main) {
                    pause()
                }
            }
        }

        logd { "Starting streaming episode playback if it was playing before download removal: $episodeId" }
        // Any exception thrown inside is caught and only logged.
        runCatching {
            val episodeInfo = episodeInfoWithUpdatedProgress
            // Null means there was no matching active local playable, or no stored episode, so
            // playback is stopped rather than resumed.
            if (episodeInfo == null) {
                // don't resume playback
                withContext(Dispatchers.Main) {
                    stopEpisodeIfPlaying(episodeId)
                }
                return@runCatching
            }
            // Restarts with the captured position and passes true as forceReinit.
            playEpisode(episodeInfo, true)
            logd { "Playback started: $episodeId" }
            // If it was not playing before, it is paused right after restarting. If it was
            // playing, it stays playing, even though it was paused above.
            if (!episodeStopped) {
                // it wasn't playing before, so keep it paused
                withContext(Dispatchers.Main) {
                    pause()
                }
            }
        }
            .onFailure { logd { "Playback start error" } }
    }

    /**
     * Delegates entirely to the repository.
     */
    suspend fun cleanupPlaybackHistory() {
        playbackRepository.cleanupPlaybackHistory()
    }
}
