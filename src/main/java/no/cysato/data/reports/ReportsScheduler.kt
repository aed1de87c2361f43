/*
 * Queues the report worker as unique one-time work that needs a connected network and retries with
 * linear backoff. It is queued when the scheduler is built and again on each scheduleSync call.
 * The KEEP policy leaves pending or running work of the same name untouched, so repeated calls do
 * not pile up runs.
 */
package no.cysato.data.reports

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import no.cysato.utils.logd

class ReportsScheduler @Inject constructor (
    private val context: Context
) {
    companion object {
        private const val JOB_NAME_SEND_REPORT = "send_report"
        /**
         * With LINEAR backoff, each retry waits one more step of this delay: 10 s, then 20 s, then
         * 30 s.
         */
        private const val RETRY_DELAY_SECONDS = 10L
    }

    init {
        // Schedule the worker on creation if it is not scheduled yet
        scheduleWorker()
    }

    fun scheduleSync() {
        logd { "Scheduling report sync" }
        scheduleWorker()
    }

    private fun scheduleWorker() {
        logd { "Trying to schedule report worker if not scheduled yet" }
        val request = OneTimeWorkRequest.Builder(ReportWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.LINEAR, RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
            .build()

        // Once the named work has finished, the next call enqueues a fresh run.
        WorkManager.getInstance(context).enqueueUniqueWork(JOB_NAME_SEND_REPORT, ExistingWorkPolicy.KEEP, request)
    }
}
