/*
 * Satisfies the ReportsRepository contract without doing any work: every send, add, save and
 * update call returns at once and ignores its argument, and no state is kept, so calls may come in
 * any order and any number of times.
 */
package no.cysato.data.reports.politiken

import no.cysato.core.model.episode.Episode
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.repo.reports.ReportsRepository
import no.cysato.data.model.db.PlaybackReportEntity

class PolitikenReportsRepository() : ReportsRepository {

    override suspend fun sendCreateReport(progressReportEntity: PlaybackReportEntity) {

    }

    override suspend fun sendPatchReport(progressReportEntity: PlaybackReportEntity) {

    }

    override suspend fun addPlaybackReportItem(episode: Episode) {

    }

    override suspend fun saveReport(progress: Collection<PlaybackProgress>) {

    }

    override suspend fun getUnsentReports(): List<PlaybackReportEntity> {
        // Because nothing is ever stored, a caller looping over unsent reports finds none and so
        // sends or marks nothing.
        return emptyList()
    }

    override suspend fun updateReportSent(playbackReportEntity: PlaybackReportEntity) {

    }

    override suspend fun updateReportIdAndSent(playbackReportEntity: PlaybackReportEntity, reportId: String) {

    }
}
