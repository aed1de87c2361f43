/*
 * Watches playback state and asks the sync controller to sync progress whenever a change is
 * pending. A READY or ENDED state marks progress as dirty, and ENDED also flushes at once. A
 * ticker flushes every 30 seconds after a 2-second initial delay. Both paths share one atomic
 * flag, so several changes between flushes lead to a single sync. release stops the ticker,
 * schedules a last flush, then cancels the scope and shuts down the pool.
 */
package no.cysato.data.progresssync

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

import no.cysato.core.interactor.progresssync.ProgressSyncController
import no.cysato.core.model.playback.PlaybackState
import no.cysato.data.playback.PlaybackStateDispatcher

class ProgressSyncTracker @Inject constructor(
    private val stateDispatcher: PlaybackStateDispatcher,
    private val syncController: ProgressSyncController
) {
    /**
     * Cached thread pool that runs both tracking coroutines and the ticker; release closes it.
     */
    private val coroutineContext = Executors.newCachedThreadPool().asCoroutineDispatcher()
    private val scope = CoroutineScope(coroutineContext)
    private val needToUpdate = AtomicBoolean(false)
    private val tickerChannel = ticker(
        delayMillis = PROGRESS_SYNC_TIMEOUT,
        initialDelayMillis = FLUSH_INITIAL_DELAY,
        context = coroutineContext
    )

    init {
        scope.launch {
            launch { trackState() }
            launch { handlePeriodicFlush() }
        }
    }

    private suspend fun trackState() {
        stateDispatcher.playbackState
            .filter { it.state == PlaybackState.READY || it.state == PlaybackState.ENDED }
            .collect {
                needToUpdate.set(true)
                if (it.state == PlaybackState.ENDED) {
                    flushProgresses()
                }
            }
    }

    private suspend fun handlePeriodicFlush() {
        for (tick in tickerChannel) {
            flushProgresses()
        }
    }

    private fun flushProgresses() {
        // compareAndSet reads and clears the flag in one step, so a concurrent tick and ENDED
        // flush call inquireSync only once.
        if (needToUpdate.compareAndSet(true, false)) {
            syncController.inquireSync(true)
        }
    }

    fun release() {
        tickerChannel.cancel()

        // Flush on a separate scope, since the tracker's own scope is cancelled below
        CoroutineScope(Dispatchers.Default).launch {
            flushProgresses()
        }

        scope.cancel()
        coroutineContext.close()
    }

    companion object {
        private const val FLUSH_INITIAL_DELAY: Long = 2000
        private const val PROGRESS_SYNC_TIMEOUT = 30000L
    }
}
