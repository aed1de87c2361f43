/*
 * Declares playback report handling: reports are recorded from an episode or from progress, unsent
 * PlaybackReportEntity items are fetched, sent as a create or a patch, and then marked sent,
 * optionally with a report id.
 */
package no.cysato.core.repo.reports

import no.cysato.core.model.episode.Episode
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.data.model.db.PlaybackReportEntity

interface ReportsRepository {
    suspend fun addPlaybackReportItem(episode: Episode)
    suspend fun saveReport(progress: Collection<PlaybackProgress>)
    suspend fun getUnsentReports(): List<PlaybackReportEntity>
    suspend fun sendCreateReport(progressReportEntity: PlaybackReportEntity)
    suspend fun sendPatchReport(progressReportEntity: PlaybackReportEntity)
    suspend fun updateReportIdAndSent(playbackReportEntity: PlaybackReportEntity, reportId:String)
    suspend fun updateReportSent(playbackReportEntity: PlaybackReportEntity)
}
