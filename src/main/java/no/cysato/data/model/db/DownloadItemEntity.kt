/*
 * Holds one download: the request fields are fixed, while the outcome fields are vars updated in
 * place.
 */
package no.cysato.data.model.db

import no.cysato.core.model.download.DownloadFailureReason
import no.cysato.core.model.download.DownloadStatus
import org.threeten.bp.LocalDateTime

/**
 * The generated equals and hashCode include the var fields, so changing status or downloadAttempt
 * changes equality and hash.
 */
data class DownloadItemEntity(
        val id: String,
        val type: Int,
        val url: String,
        val targetFilePath: String,
        val targetFileName: String?,
        var resultFilePath: String?,
        val addedAt: LocalDateTime,
        var updatedAt: LocalDateTime?,
        var status: DownloadStatus,
        var failureReason: DownloadFailureReason,
        var downloadAttempt: Int = 0
)
