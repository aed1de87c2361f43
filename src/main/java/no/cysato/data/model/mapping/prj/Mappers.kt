package no.cysato.data.model.mapping.prj

import no.cysato.core.model.episode.AccessLevel
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.series.Series
import no.cysato.data.model.dto.prj.EpisodeDto
import no.cysato.data.model.dto.prj.SeriesDto
import no.cysato.utils.Mapper

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

object Mappers {
    private fun <T, U> build(action: T.() -> U): Mapper<T, U> = Mapper.build { it.action() }

    /**
     * The 'Z' is quoted, so it must appear literally and no offset is read from it (the mappers
     * apply UTC); any other suffix or fractional seconds make parsing throw.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")

    /**
     * Matching is exact and case-sensitive; any other string, including an empty one, becomes
     * UNKNOWN.
     */
    private val accessLevelDtoToData = build<String, AccessLevel> {
        when (this) {
            "registered" -> AccessLevel.REGISTERED
            "subscribed" -> AccessLevel.SUBSCRIBER
            "open" -> AccessLevel.OPEN
            else -> AccessLevel.UNKNOWN
        }
    }

    val episodeDtoToData = build<EpisodeDto, Episode> {
        // Publish dates are read as local date-times in UTC, as their literal 'Z' says
        val utcOffset = ZoneOffset.UTC
        Episode(
            accessLevelDtoToData(accessType),
            streamingUrl,
            description,
            Duration.ofSeconds(duration.toLong()),
            id,
            imageUrl,
            OffsetDateTime.of(LocalDateTime.parse(publishDate, dateTimeFormatter), utcOffset),
            channelInfo.title,
            channelInfo.id,
            title,
            isSponsored
        )
    }

    /**
     * Delegates to episodeDtoToData, so its parse failures propagate here too.
     */
    val episodeDtoToEpisodeInfo = build<EpisodeDto, EpisodeInfo> {
        EpisodeInfo(episodeDtoToData(this))
    }

    val seriesDtoToData = build<SeriesDto, Series> {
        // Both dates come from the last episode's publish date, read in UTC.
        val utcOffset = ZoneOffset.UTC
        Series(
            copyright,
            coverImageUrl,
            description,
            episodesCount,
            id,
            subtitle,
            title,
            OffsetDateTime.of(LocalDateTime.parse(lastEpisodeInfo.publishDate, dateTimeFormatter), utcOffset),
            OffsetDateTime.of(LocalDateTime.parse(lastEpisodeInfo.publishDate, dateTimeFormatter), utcOffset),
            lastEpisodeInfo.title,
            null)
    }
}
