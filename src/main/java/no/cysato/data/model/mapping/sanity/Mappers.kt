/*
 * Converts episode and series DTOs into core domain models through Mapper instances built from
 * receiver lambdas. The episode-info mapper wraps the result of the full episode mapper, so both
 * give the same episode fields. A null access level falls back to UNKNOWN.
 */
package no.cysato.data.model.mapping.sanity

import no.cysato.core.model.episode.AccessLevel
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.series.Series
import no.cysato.data.model.dto.sanity.AccessLevelDto
import no.cysato.data.model.dto.sanity.EpisodeDto
import no.cysato.data.model.dto.sanity.SeriesDto
import no.cysato.utils.Mapper

import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

object Mappers {
    /**
     * Wraps a receiver lambda so each mapper body can read DTO fields directly.
     */
    private fun <T, U> build(action: T.() -> U): Mapper<T, U> = Mapper.build { it.action() }

    /**
     * A null access level reaches the else branch and maps to UNKNOWN.
     */
    private val accessLevelDtoToData = build<AccessLevelDto?, AccessLevel> {
        when (this) {
            AccessLevelDto.OPEN -> AccessLevel.OPEN
            AccessLevelDto.REGISTERED -> AccessLevel.REGISTERED
            AccessLevelDto.SUBSCRIBER -> AccessLevel.SUBSCRIBER
            AccessLevelDto.UNKNOWN -> AccessLevel.UNKNOWN
            else -> AccessLevel.UNKNOWN
        }
    }

    val episodeDtoToData = build<EpisodeDto, Episode> {
        // Every episode from this source is marked as not sponsored; Duration.from and
        // OffsetDateTime.from throw DateTimeException when the DTO values lack the needed fields.
        Episode(
            accessLevelDtoToData(access),
            // Prefer the S3 location, falling back to the stream URL when it is missing or blank
            s3Location.takeUnless { it.isNullOrBlank() } ?: streamUrl,
            description,
            Duration.from(duration),
            episodeId,
            imageUrl,
            OffsetDateTime.from(publishDate),
            seriesTitle,
            seriesId,
            title,
            false
        )
    }

    val episodeDtoToEpisodeInfo = build<EpisodeDto, EpisodeInfo> {
        EpisodeInfo(episodeDtoToData(this))
    }

    val seriesDtoToData = build<SeriesDto, Series> {
        // Both date arguments take the last episode's createdAt and are null when there is no last
        // episode.
        Series(
            copyright,
            coverImageUrl,
            description,
            episodesCount,
            seriesId,
            subtitle,
            title,
            lastEpisode?.createdAt,
            lastEpisode?.createdAt,
            lastEpisode?.title,
            emptyList()
        )
    }
}
