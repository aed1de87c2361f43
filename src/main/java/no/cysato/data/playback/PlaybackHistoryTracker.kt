/*
 * Buffers playback progress per playable item and writes it to the repository in batches. Three
 * coroutines started at construction share a synchronized map keyed by composite id: one stores
 * the newest progress for each item, one flushes on each playback state emission, and one flushes
 * on each ticker tick. A flush copies and clears the map under its lock, then saves the copy on
 * the IO dispatcher. Calling release() launches a final flush, then stops the ticker, the scope
 * and the thread pool.
 */
package no.cysato.data.playback

import java.util.Collections
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.repo.playback.PlaybackRepository
import no.cysato.utils.logd

@Suppress("OPT_IN_USAGE")
class PlaybackHistoryTracker @Inject constructor(
    private val stateDispatcher: PlaybackStateDispatcher,
    private val playbackRepository: PlaybackRepository
) {
    private val coroutineContext = Executors.newCachedThreadPool().asCoroutineDispatcher()
    private val scope = CoroutineScope(coroutineContext)
    /**
     * A later update for the same composite id replaces the earlier one, so each flush saves at
     * most one record per item.
     */
    private val historyCache = Collections.synchronizedMap(hashMapOf<String, PlaybackProgress>())

    /**
     * With these constants the first tick comes after 2 s and later ones every 10 s.
     */
    private val tickerChannel = ticker(
        delayMillis = FLUSH_FREQUENCY_MILLIS,
        initialDelayMillis = FLUSH_INITIAL_DELAY,
        context = coroutineContext
    )

    init {
        scope.launch {
            launch { trackProgress() }
            launch { trackState() }
            launch { handlePeriodicFlush() }
        }
    }

    private suspend fun trackProgress() {
        stateDispatcher.activePlaybackProgress
            .filter { it.totalDurationMillis > 0 }
            .collect {
                historyCache[it.playable.compositeId] = it
            }
    }

    private suspend fun trackState() {
        stateDispatcher.playbackState.collect {
            logd {
                "Playback state update: ${it.playable?.id}/${it.playable?.type} | " +
                    "state: ${it.state} | playing: ${it.isPlaying} | " +
                    "loading: ${it.isLoading} | playRequested: ${it.playRequested}"
            }

            flushHistory() // Flush on every playback state change
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun handlePeriodicFlush() {
        for (event in tickerChannel) {
            flushHistory() // Save progress on every tick
        }
    }

    private suspend fun flushHistory() {
        // An empty map skips the IO switch and the repository call.
        if (historyCache.isNotEmpty()) {
            logd { "Flushing playback history records: ${historyCache.size}" }
            withContext(Dispatchers.IO) {
                // Copying and clearing under one lock means an update that arrives during the
                // flush is neither dropped nor saved twice.
                val batch = synchronized(historyCache) {
                    historyCache.values.toList().also { historyCache.clear() }
                }

                playbackRepository.saveProgress(batch)
            }
        }
    }

    fun release() {
        tickerChannel.cancel()
        // Final flush runs in a separate scope, since [scope] is cancelled right after
        CoroutineScope(Dispatchers.Default).launch { flushHistory() }
        scope.cancel()
        // The final flush does not depend on this pool, since it runs on Dispatchers.Default.
        coroutineContext.close()
    }

    companion object {
        private const val FLUSH_FREQUENCY_MILLIS = 10_000L
        private const val FLUSH_INITIAL_DELAY = 2_000L
    }
}
