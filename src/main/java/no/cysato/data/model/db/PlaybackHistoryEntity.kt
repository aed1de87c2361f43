/*
 * Immutable playback-history row: last position against duration, creation time, optional update
 * time, plus hidden and finished flags.
 */
package no.cysato.data.model.db

import org.threeten.bp.LocalDateTime

data class PlaybackHistoryEntity(
        val id: String,
        val type: Int,
        val lastPosition: Long,
        val duration: Long,
        val createdAt: LocalDateTime,
        val updatedAt: LocalDateTime?,
        val hidden: Boolean,
        val finished: Boolean
)
