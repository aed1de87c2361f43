/*
 * Walks the repository's unsent reports in order, creating those with an empty reportId and
 * patching the rest.
 */
package no.cysato.data.reports

import no.cysato.core.repo.reports.ReportsRepository
import no.cysato.data.model.db.PlaybackReportEntity
import no.cysato.utils.logi

class ReportsHandler(private val reportsRepository: ReportsRepository) {
    suspend fun syncReports() {
        logi { "Starting reports sync" }
        // An exception from any send stops the loop and propagates to the worker, which retries
        // the whole pass.
        reportsRepository.getUnsentReports()
            .forEach { reportEntity: PlaybackReportEntity ->
                if (reportEntity.reportId.isEmpty()) {
                    reportsRepository.sendCreateReport(reportEntity)
                } else {
                    reportsRepository.sendPatchReport(reportEntity)
                }
            }
        logi { "Report sync is complete" }
    }
}
