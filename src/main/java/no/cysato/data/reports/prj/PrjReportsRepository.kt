/*
 * Every ReportsRepository method here returns at once with its argument unused, and no fields or
 * state are held between calls, so the order and number of calls make no difference.
 */
package no.cysato.data.reports.prj

import no.cysato.core.model.episode.Episode
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.repo.reports.ReportsRepository
import no.cysato.data.model.db.PlaybackReportEntity

/**
 * The constructor takes no parameters, so an instance needs no dependencies to build.
 */
class PrjReportsRepository() : ReportsRepository {

    override suspend fun sendCreateReport(progressReportEntity: PlaybackReportEntity) {

    }

    override suspend fun sendPatchReport(progressReportEntity: PlaybackReportEntity) {

    }

    override suspend fun addPlaybackReportItem(episode: Episode) {

    }

    override suspend fun saveReport(progress: Collection<PlaybackProgress>) {

    }

    override suspend fun getUnsentReports(): List<PlaybackReportEntity> {
        // An empty list comes back on each call, so any loop that sends and then marks unsent
        // reports has nothing to process.
        return emptyList()
    }

    override suspend fun updateReportSent(playbackReportEntity: PlaybackReportEntity) {

    }

    override suspend fun updateReportIdAndSent(playbackReportEntity: PlaybackReportEntity, reportId: String) {

    }
}
