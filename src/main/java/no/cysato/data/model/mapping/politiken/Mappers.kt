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

    private val accessLevelDtoToData = Mapper.build { premium: Boolean ->
        if (premium) AccessLevel.SUBSCRIBER else AccessLevel.OPEN
    }

    /**
     * publishDate takes the device's offset at mapping time, not the offset in force on that date,
     * so dates across a daylight-saving change can be off by an hour. An invalid image URL becomes
     * null.
     */
    val episodeDtoToData = Mapper.build { dto: EpisodeDto ->
        Episode(
                accessLevel = accessLevelDtoToData(dto.premium),
                audioFileLink = dto.audioFileLink,
                description = dto.description,
                duration = Duration.ofSeconds(dto.durationInSecond),
                episodeId = dto.guid,
                imageUrlSquareChannel = dto.imageUrlSquareChannel.takeIf { it.isValidUrl() },
                publishDate = OffsetDateTime.of(dto.publishDate, OffsetDateTime.now().offset),
                seriesId = dto.channelSlug,
                seriesTitle = dto.channel,
                title = dto.title,
                sponsoredContent = dto.sponsoredContent
        )
    }

    val episodeDtoToEpisodeInfo = Mapper.build { dto: EpisodeDto ->
        EpisodeInfo(
                episode = episodeDtoToData(dto)
        )
    }

    /**
     * Both publish dates and the image come from the latest episode, so first and latest dates are
     * always equal; contentType and playlistId are left empty.
     */
    val seriesDtoToData = Mapper.build { dto: SeriesDto ->
        Series(
                contentType = "",
                description = dto.description,
                episodeCount = dto.channelCountAggregated,
                id = dto.id,
                imageUrlSquareChannel = dto.latestEpisode.imageUrlSquareChannel,
                playlistId = "",
                seriesTitle = dto.name,
                firstPublishDate = OffsetDateTime.of(dto.latestEpisode.publishDate, OffsetDateTime.now().offset),
                latestPublishDate = OffsetDateTime.of(dto.latestEpisode.publishDate, OffsetDateTime.now().offset),
                latestEpisodeTitle = dto.latestEpisode.title,
                sectionUrls = dto.sectionUrls
        )
    }

}
