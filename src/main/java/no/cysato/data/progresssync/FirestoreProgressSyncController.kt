package no.cysato.data.progresssync

import android.os.SystemClock
import javax.inject.Inject
import no.cysato.core.interactor.progresssync.ProgressSyncController
import no.cysato.utils.logd

/**
 * Firestore implementation for [ProgressSyncController]. It debounces the calls and hands the
 * actual sync over to [ProgressSyncScheduler].
 */
class FirestoreProgressSyncController @Inject constructor(
    private val scheduler: ProgressSyncScheduler
) : ProgressSyncController {

    private var lastSyncTimestamp = 0L

    /**
     * Minimum interval between syncs
     */
    companion object {
        private const val MIN_INTERVAL = 1000L
    }

    override fun inquireSync(forceSync: Boolean) {
        // Uptime is monotonic, so changing the wall clock cannot disturb the debounce.
        val currentSyncTimestamp = SystemClock.uptimeMillis()
        logd { "Progress Sync Controller last sync interval: ${currentSyncTimestamp - lastSyncTimestamp} " }
        // Calls within 1000 ms of the last scheduled one are dropped, not deferred, so their
        // forceSync is lost.
        if (currentSyncTimestamp - lastSyncTimestamp > MIN_INTERVAL) {
            scheduler.scheduleSync(forceSync)
            lastSyncTimestamp = currentSyncTimestamp
        }
    }
}
