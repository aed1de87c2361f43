/*
 * Builds a one-time WorkManager request for ProgressSyncWorker that needs a connected network,
 * retries with linear backoff and carries the force flag as input data. Construction enqueues a
 * forced sync at once, and scheduleSync takes the same path afterwards.
 */
package no.cysato.data.progresssync

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import no.cysato.utils.logd

/**
 * Worker scheduler for [ProgressSyncWorker]
 */
class ProgressSyncScheduler @Inject constructor(private val context: Context) {

    companion object {
        private const val JOB_NAME_SYNC_PROGRESSES = "sync_progresses"
        /**
         * With linear backoff the wait grows by this step on each retry: about 10, then 20, then
         * 30 seconds.
         */
        private const val RETRY_DELAY_SECONDS = 10L
    }

    init {
        // Schedule a forced sync as soon as the scheduler is created
        scheduleWorker(true)
    }

    fun scheduleSync(forceSync: Boolean) {
        logd { "Scheduling report sync" }
        scheduleWorker(forceSync)
    }

    private fun scheduleWorker(forceSync: Boolean) {
        logd { "Trying to schedule progress sync worker if not scheduled yet" }

        val workRequest = OneTimeWorkRequest.Builder(ProgressSyncWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                RETRY_DELAY_SECONDS,
                TimeUnit.SECONDS
            )
            .setInputData(
                Data.Builder().putBoolean("id_force_synchronization", forceSync).build()
            )
            .build()

        // Under one unique name with KEEP, a request made while earlier work is still pending or
        // running is dropped, and its force flag is dropped with it.
        WorkManager
            .getInstance(context)
            .enqueueUniqueWork(
                JOB_NAME_SYNC_PROGRESSES,
                ExistingWorkPolicy.KEEP,
                workRequest
            )
    }
}
