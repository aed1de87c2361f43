/*
 * Collects the latest playback progress for each playable and periodically saves it as a report.
 * Two coroutines started at construction share a synchronized map. One writes each progress update
 * with a positive duration into the map. The other empties the map on every ticker tick, saves the
 * entries and schedules a sync. release stops the ticker, runs a last flush outside the tracker's
 * scope, then cancels the scope and closes its thread pool.
 */
package no.cysato.data.reports

import java.util.Collections
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.repo.reports.ReportsRepository
import no.cysato.data.playback.PlaybackStateDispatcher
import no.cysato.data.playback.compositeId
import no.cysato.utils.logd

class PlaybackReportsTracker @Inject constructor(
    private val stateDispatcher: PlaybackStateDispatcher,
    private val reportsRepository: ReportsRepository,
    private val reportsScheduler: ReportsScheduler,
) {
    private val coroutineContext = Executors.newCachedThreadPool().asCoroutineDispatcher()
    private val scope = CoroutineScope(coroutineContext)
    /**
     * Keyed by composite id, so repeated updates for one playable keep only the newest progress
     * between flushes.
     */
    private val historyCache = Collections.synchronizedMap(hashMapOf<String, PlaybackProgress>())

    /**
     * Ticks first after 2 s, then every 10 s, on the tracker's own dispatcher.
     */
    private val tickerChannel = ticker(PROGRESS_REPORT_TIMEOUT, FLUSH_INITIAL_DELAY, coroutineContext)

    init {
        scope.launch {
            launch {
                trackProgress()
            }
            launch {
                handlePeriodicFlush()
            }
        }
    }

    private suspend fun trackProgress() {
        stateDispatcher.activePlaybackProgress
            .filter { it.totalDurationMillis > 0 }
            .collect { progress ->
                historyCache[progress.playable.compositeId] = progress
            }
    }

    private suspend fun handlePeriodicFlush() {
        for (event in tickerChannel) {
            flushReport()
        }
    }

    private suspend fun flushReport() {
        // An empty map skips both saving and sync.
        if (historyCache.isNotEmpty()) {
            logd { "Flushing playback records for reporting: ${historyCache.size}" }
            withContext(Dispatchers.IO) {
                // Copying and clearing under the map's lock keeps an update written between the
                // two steps from being lost.
                val report = synchronized(historyCache) {
                    historyCache.values.toList().also { historyCache.clear() }
                }
                reportsRepository.saveReport(report)
                // Sync is scheduled only after the report is saved.
                reportsScheduler.scheduleSync()
            }
        }
    }

    fun release() {
        tickerChannel.cancel()
        // Executing in completely separate context because we are possibly canceling the current scope.
        CoroutineScope(Dispatchers.Default).launch {
            flushReport()
        }
        scope.cancel()
        coroutineContext.close()
    }

    companion object {
        // Flush report at most every 10 seconds.
        private const val PROGRESS_REPORT_TIMEOUT = 10_000L
        private const val FLUSH_INITIAL_DELAY = 2000L
    }
}
