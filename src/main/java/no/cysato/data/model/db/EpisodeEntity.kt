/*
 * Carries one episode's metadata and its series, with a typed duration, publish time and access
 * level; only description and imageUrl may be null.
 */
package no.cysato.data.model.db

import no.cysato.core.model.episode.AccessLevel
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

data class EpisodeEntity(
        val access: AccessLevel,
        val duration: Duration,
        val streamUrl: String,
        val description: String?,
        val episodeId: String,
        val imageUrl: String?,
        val publishDate: OffsetDateTime,
        val seriesTitle: String,
        val seriesId: String,
        val title: String,
        val sponsored: Boolean
)
