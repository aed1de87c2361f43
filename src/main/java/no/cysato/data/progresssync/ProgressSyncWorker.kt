/*
 * Runs one progress synchronization pass as a WorkManager coroutine job by handing a force flag
 * from the job's input data to the injected FirestoreProgressSyncHandler. Dependencies are
 * injected when the worker is constructed, so the handler is ready before doWork runs. Any error
 * is logged and turned into a retry instead of a failure.
 */
package no.cysato.data.progresssync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import no.cysato.di.Injector
import no.cysato.utils.loge
import no.cysato.utils.logi

class ProgressSyncWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    companion object {
        const val INPUT_DATA_FORCE_SYNC = "id_force_synchronization"
    }

    @Inject
    lateinit var syncHandler: FirestoreProgressSyncHandler

    init {
        // This must run before doWork, because reading the lateinit syncHandler before injection
        // throws.
        Injector.appComponent().inject(this)
    }

    override suspend fun doWork(): Result = try {
        logi { "Starting progress synchronization worker" }
        if (runAttemptCount > 0) {
            logi { "Worker retry attempt $runAttemptCount" }
        }
        // A missing key gives false, so only callers that set the flag ask for a forced sync.
        val forceSynchronization = inputData.getBoolean(INPUT_DATA_FORCE_SYNC, false)
        syncHandler.performProgressSync(forceSynchronization)
        Result.success()
    } catch (e: Throwable) {
        loge(e) { "Send progress sync error occurred" }
        // Retry makes WorkManager reschedule the job under its backoff policy, and runAttemptCount
        // rises with each attempt.
        Result.retry()
    }
}
