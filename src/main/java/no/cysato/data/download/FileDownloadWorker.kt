/*
 * Runs as the WorkManager job that works through the download queue. DownloadQueueHandler is
 * injected when the worker is built. The worker succeeds only when the queue reports COMPLETE. Any
 * other result asks WorkManager to retry with the scheduler's backoff, and any thrown error fails
 * the run.
 */
package no.cysato.data.download

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import no.cysato.di.Injector
import no.cysato.utils.loge
import no.cysato.utils.logi

class FileDownloadWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(
    context, params
) {

    @Inject lateinit var downloadQueueHandler: DownloadQueueHandler

    init {
        // Injection happens here because WorkManager builds the worker itself.
        Injector.appComponent().inject(this)
    }

    override suspend fun doWork(): ListenableWorker.Result {
        return try {
            logi { "Starting download worker" }
            if (runAttemptCount > 0) {
                logi { "Worker retry attempt $runAttemptCount" }
            }
            // A partial queue run causes a retry, not a failure, so remaining items are tried
            // again later.
            if (downloadQueueHandler.processDownloadQueue() == DownloadQueueHandler.DownloadQueueResult.COMPLETE) {
                ListenableWorker.Result.success()
            } else {
                ListenableWorker.Result.retry()
            }
        } catch (error: Throwable) {
            loge(error) { "Download worker error occurred" }
            ListenableWorker.Result.failure()
        }
    }
}
