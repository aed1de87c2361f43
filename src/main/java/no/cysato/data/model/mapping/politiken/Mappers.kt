/*
 * Converts episode and series DTOs into core models. episodeDtoToData builds an Episode and uses
 * the private access-level mapper for the premium flag. episodeDtoToEpisodeInfo wraps that same
 * result, so the two always agree. Each local publish timestamp gets the system's UTC offset at
 * the moment of mapping.
 */
package no.cysato.data.model.mapping.politiken

import no.cysato.core.model.episode.AccessLevel
import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.series.Series
import no.cysato.data.model.dto.politiken.EpisodeDto
import no.cysato.data.model.dto.politiken.SeriesDto
import no.cysato.utils.Mapper
import no.cysato.utils.isValidUrl
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

object Mappers {

    /**
     * A premium flag of true gives SUBSCRIBER, and false gives OPEN.
     */
    private val accessLevelDtoToData = Mapper.build { premium: Boolean ->
        if (premium) AccessLevel.SUBSCRIBER else AccessLevel.OPEN
    }

    /**
     * The duration is built from whole seconds, so 90 gives 1 minute 30 seconds. The image URL
     * becomes null when isValidUrl rejects it. seriesId comes from channelSlug rather than a
     * numeric id.
     */
    val episodeDtoToData = Mapper.build { dto: EpisodeDto ->
        Episode(
                access = accessLevelDtoToData(dto.premium),
                streamUrl = dto.audioFileLink,
                description = dto.description,
                duration = Duration.ofSeconds(dto.durationInSecond),
                episodeId = dto.guid,
                imageUrl = dto.imageUrlSquareChannel.takeIf { isValidUrl(it) },
                publishDate = OffsetDateTime.of(dto.publishDate, OffsetDateTime.now().offset),
                seriesId = dto.channelSlug,
                seriesTitle = dto.channel,
                title = dto.title,
                isSponsored = dto.sponsoredContent
        )
    }

    /**
     * Reuses episodeDtoToData, so any change to episode mapping also changes the Episode inside
     * EpisodeInfo.
     */
    val episodeDtoToEpisodeInfo = Mapper.build { dto: EpisodeDto ->
        EpisodeInfo(
                episode = episodeDtoToData(dto)
        )
    }

    /**
     * Both publish dates and the image come from the latest episode, so the two dates are always
     * equal; copyright and subtitle are left null.
     */
    val seriesDtoToData = Mapper.build { dto: SeriesDto ->
        Series(
                copyright = null,
                description = dto.description,
                episodesCount = dto.channelCountAggregated,
                seriesId = dto.id,
                coverImageUrl = dto.latestEpisode.imageUrlSquareChannel,
                subtitle = null,
                title = dto.name,
                updatedAt = OffsetDateTime.of(dto.latestEpisode.publishDate, OffsetDateTime.now().offset),
                lastEpisodePublishDate = OffsetDateTime.of(dto.latestEpisode.publishDate, OffsetDateTime.now().offset),
                lastEpisodeTitle = dto.latestEpisode.title,
                sectionUrls = dto.sectionUrls
        )
    }

}
