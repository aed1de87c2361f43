/*
 * Sends playback progress reports to a remote mutation API and keeps the matching local database
 * rows in step. A report is first sent as a create mutation. On success, the id from the first
 * mutation result is stored on the entity and the entity is marked sent. Later sends are patch
 * mutations that reuse that stored id and set only the position. Failures are only logged, so the
 * row is left untouched in the DAO, and the remaining methods pass straight through to ReportsDao.
 */
package no.cysato.data.reports.sanity

import android.content.Context

import javax.inject.Inject

import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.repo.reports.ReportsRepository
import no.cysato.data.api.ReportsClient
import no.cysato.data.common.DeviceMetadataManager
import no.cysato.data.common.repo.ApiRepository
import no.cysato.data.db.dao.ReportsDao
import no.cysato.data.model.db.PlaybackReportEntity
import no.cysato.data.model.dto.sanity.MutationCreateDto
import no.cysato.data.model.dto.sanity.MutationEpisodeDto
import no.cysato.data.model.dto.sanity.MutationPatchDto
import no.cysato.data.model.dto.sanity.MutationPatchSetDto
import no.cysato.data.model.dto.sanity.MutationRequestDto
import no.cysato.data.model.dto.sanity.ReportRequestDto
import no.cysato.data.model.mapping.common.Mappers
import no.cysato.utils.logd
import no.cysato.utils.millisToSeconds

import org.threeten.bp.OffsetDateTime

/**
 * Implements ReportsRepository; performApiCall, taken from ApiRepository, runs each request and
 * yields either Result.Success or Result.Error.
 */
class SanityReportsRepository @Inject constructor(
    private val context: Context,
    private val apiClient: ReportsClient,
    private val reportsDao: ReportsDao,
    private val deviceMetadataManager: DeviceMetadataManager
) : ReportsRepository, ApiRepository {


    override suspend fun sendCreateReport(progressReportEntity: PlaybackReportEntity) {
        when (val apiResult = performApiCall {
            val requestBody = buildRequestBodyCreate(progressReportEntity, deviceMetadataManager)
            // returnIds is requested because the success branch reads the created document's id
            // from the response.
            apiClient.sendReport(requestBody, returnIds = true, returnDocuments = true, visibility = "sync")
        }) {

            is Result.Success -> {
                // The request carries a single create mutation, so only the first result's id is
                // kept; an empty result list makes first() throw.
                val reportId = apiResult.data.mutationResultDtos.first().id
                updateReportIdAndSent(progressReportEntity, reportId)
                logd { "sendCreateReport success" }
            }

            is Result.Error   -> {
                logd { "sendCreateReport error: ${apiResult.error}" }
            }
        }
    }

    override suspend fun sendPatchReport(progressReportEntity: PlaybackReportEntity) {
        when (val apiResult = performApiCall {
            val requestBody = buildRequestBodyPatch(progressReportEntity)
            apiClient.sendReport(requestBody, returnIds = true, returnDocuments = true, visibility = "sync")
        }) {

            is Result.Success -> {
                // No id is written here: a patch targets the reportId that a successful create
                // already stored.
                updateReportSent(progressReportEntity)
                logd { "sendPatchReport success" }
            }

            is Result.Error   -> {
                logd { "sendPatchReport error: ${apiResult.error}" }
            }
        }
    }

    // Local db entity

    override suspend fun addPlaybackReportItem(episode: Episode) {
        // Converts the episode with Mappers before inserting, so the row starts from the episode's
        // data rather than any playback progress.
        reportsDao.addReportItem(Mappers.episodeToPlaybackReportEntity(episode))
    }

    override suspend fun saveReport(progressReportItems: Collection<PlaybackProgress>) {
        reportsDao.saveReport(progressReportItems)
    }

    override suspend fun getUnsentReports(): List<PlaybackReportEntity> {
        // This is where a report whose send failed turns up again, since error branches never
        // change the row.
        return reportsDao.getUnsentReports()
    }

    override suspend fun updateReportSent(playbackReportEntity: PlaybackReportEntity) {
        reportsDao.updateReportSent(playbackReportEntity)
    }

    override suspend fun updateReportIdAndSent(playbackReportEntity: PlaybackReportEntity, reportId: String) {
        reportsDao.updateReportIdAndSent(playbackReportEntity, reportId)
    }

    // ReportsClient

    companion object {

        private fun buildRequestBodyCreate(
            reportEntity: PlaybackReportEntity,
            deviceMetadataManager: DeviceMetadataManager
        ): ReportRequestDto {
            val reportRequestDto = ReportRequestDto()
            // Points the new document at the entity's own id as a reference.
            val mutationEpisodeDto = MutationEpisodeDto(reportEntity.id, "reference", true)
            // The timestamp is taken at request-building time, and the locally stored millisecond
            // position is converted with millisToSeconds before sending.
            val mutationCreateDto = MutationCreateDto(
                "playback",
                mutationEpisodeDto,
                OffsetDateTime.now(),
                millisToSeconds(reportEntity.position),
                deviceMetadataManager.deviceId,
                "android"
            )

            // Each request body holds exactly one mutation, which is what the create success path
            // relies on when it reads the first result.
            reportRequestDto.mutations.add(MutationRequestDto(createDto = mutationCreateDto))
            return reportRequestDto
        }

        /**
         * Only the position is set. The patch depends on reportEntity.reportId, which exists only
         * after sendCreateReport has succeeded for this entity.
         */
        private fun buildRequestBodyPatch(reportEntity: PlaybackReportEntity): ReportRequestDto {
            val reportRequestDto = ReportRequestDto()
            reportRequestDto.mutations.add(
                MutationRequestDto(
                    patchDto = MutationPatchDto(
                        reportEntity.reportId,
                        MutationPatchSetDto(millisToSeconds(reportEntity.position))
                    )
                )
            )
            return reportRequestDto
        }

    }
}
