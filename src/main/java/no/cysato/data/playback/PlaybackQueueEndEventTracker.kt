/*
 * Watches the playback state stream for ENDED events, marks the ended item finished, and starts
 * the next queued episode when there is one. All work runs in a scope backed by a private cached
 * thread pool, started at construction. release() cancels that scope and closes the pool.
 */
package no.cysato.data.playback

import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.cysato.core.interactor.playback.PlaybackController
import no.cysato.core.model.playback.PlaybackState
import no.cysato.core.repo.playback.PlaybackQueue
import no.cysato.core.repo.playback.PlaybackRepository
import no.cysato.utils.logd

class PlaybackQueueEndEventTracker @Inject constructor(
    private val stateDispatcher: PlaybackStateDispatcher,
    private val playbackController: PlaybackController,
    private val playbackRepository: PlaybackRepository,
    private val playbackQueue: PlaybackQueue,
) {
    private val coroutineContext = Executors.newCachedThreadPool().asCoroutineDispatcher()
    private val scope = CoroutineScope(coroutineContext)

    init {
        scope.launch {
            launch { trackEndEvent() }
        }
    }

    private suspend fun trackEndEvent() {
        stateDispatcher.playbackState
            .filter { playbackState -> playbackState.state == PlaybackState.ENDED }
            .collect { playbackState ->
                playbackState.playable?.let { playable ->
                    playbackRepository.saveEpisodeFinishedState(playable.id, true)
                }

                // When the queue yields nothing, the ended item is only marked finished and no
                // next episode starts.
                val playbackInfo = playbackQueue.onPollNext()

                if (playbackInfo != null) {
                    logd {
                        "Playback ended: ${playbackState.playable?.id}/${playbackState.playable?.type} " +
                            "| load next track ${playbackInfo.episode.episodeId}"
                    }
                    playbackRepository.addPlaybackHistoryItem(playbackInfo.episode)
                    playbackRepository.deleteOldPlaybackHistory()
                    // Clears any earlier finished flag on the next episode, so replaying a
                    // previously finished episode starts it as unfinished.
                    playbackRepository.saveEpisodeFinishedState(playbackInfo.episode.episodeId, false)
                    // Only the controller call moves to the main thread; the repository writes
                    // above stay on the pool.
                    withContext(Dispatchers.Main) {
                        playbackController.playEpisode(playbackInfo)
                    }
                }
            }
    }

    fun release() {
        scope.cancel()
        // Cancelling alone leaves the pool's threads alive; closing the dispatcher shuts down its
        // executor.
        coroutineContext.close()
    }
}
