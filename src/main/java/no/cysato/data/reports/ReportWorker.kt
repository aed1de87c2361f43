/*
 * Runs one background pass that pushes unsent reports through the injected handler. Success ends
 * the work, and any failure asks WorkManager to run it again.
 */
package no.cysato.data.reports

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import no.cysato.di.Injector
import no.cysato.utils.loge
import no.cysato.utils.logi

class ReportWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    @Inject
    lateinit var reportsHandler: ReportsHandler

    init {
        // Injection has to finish before doWork reads the lateinit reportsHandler. If it is
        // missing, the read throws inside runCatching and the run ends in retry.
        Injector.appComponent().inject(this)
    }

    /**
     * Any exception ends this run with retry, so it is re-run after the configured backoff.
     */
    override suspend fun doWork(): Result = runCatching {
        logi { "Starting reporting worker" }
        // runAttemptCount is 0 on the first run, so 2 means this is the second retry.
        if (runAttemptCount > 0) {
            logi { "Worker retry attempt $runAttemptCount" }
        }
        reportsHandler.syncReports()

        Result.success()
    }.getOrElse { e ->
        loge(e) { "Send report worker error occurred" }

        Result.retry()
    }
}
