/*
 * Queues download items and makes sure one background worker runs to process them.
 * scheduleDownload hands the item to DownloadQueueHandler on an IO coroutine and then asks
 * WorkManager for the unique worker. cancelDownload only touches the queue. The class builds the
 * worker request on construction too, so queued items get processed whenever this class is
 * created.
 */
package no.cysato.data.download

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import no.cysato.utils.logd

class DownloadScheduler @Inject constructor(
    private val context: Context,
    private val queueHandler: DownloadQueueHandler
) {

    /**
     * This block runs before the job and scope properties below are set, so scheduleWorker must
     * not use coroutineScope.
     */
    init {
        scheduleWorker()
    }

    private val job = Job()
    private val coroutineContext: CoroutineDispatcher = Dispatchers.IO
    private val coroutineScope: CoroutineScope = CoroutineScope(coroutineContext + job)

    fun scheduleDownload(item: Downloadable) {
        logd { "Scheduling download $item" }
        // The enqueue runs asynchronously, so scheduleWorker on the next line can return before
        // the item is actually queued.
        coroutineScope.launch {
            queueHandler.enqueueDownload(item)
        }
        scheduleWorker()
    }

    fun cancelDownload(itemId: String, itemType: Int) {
        logd { "Cancelling download $itemId/$itemType" }
        coroutineScope.launch {
            queueHandler.cancelDownload(itemId, itemType)
        }
    }

    /**
     * With KEEP, a request is dropped while work named "download" is still pending or running. The
     * worker waits for a network connection, and each retry waits 15 seconds longer than the last.
     */
    private fun scheduleWorker() {
        logd { "Trying to schedule download worker if not scheduled yet" }
        val request = OneTimeWorkRequest.Builder(FileDownloadWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setBackoffCriteria(BackoffPolicy.LINEAR, RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork(JOB_NAME_DOWNLOAD, ExistingWorkPolicy.KEEP, request)
    }

    companion object {
        private const val JOB_NAME_DOWNLOAD = "download"
        private const val RETRY_DELAY_SECONDS = 15L
    }
}
