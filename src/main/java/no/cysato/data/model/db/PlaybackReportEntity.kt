/*
 * Position report for one item under a report id, with a sent flag and nullable update time.
 */
package no.cysato.data.model.db

import org.threeten.bp.LocalDateTime

data class PlaybackReportEntity(
        val id: String,
        val type: Int,
        val reportId: String,
        val position: Long,
        val createdAt: LocalDateTime,
        val updatedAt: LocalDateTime?,
        val isSent: Boolean
)
