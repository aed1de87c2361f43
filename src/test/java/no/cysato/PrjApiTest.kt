/*
 * Runs under Robolectric against a local server that serve() starts before each test and
 * stopServing() stops after it. One client from prjApiClient() feeds both PrjSeriesRepository and
 * PrjFeedRepository, so series lists, episode lists and feed pages all come from the same served
 * data. The test checks how the repositories map that data: order, counts, access levels,
 * sponsorship flags, durations and stream URLs.
 */
package no.cysato

import kotlinx.coroutines.runBlocking
import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.AccessLevel
import no.cysato.data.feed.prj.PrjFeedRepository
import no.cysato.data.series.prj.PrjSeriesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate

/**
 * The prj repositories, on the client the app builds from its config, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PrjApiTest {

    @Before
    fun startServer() = serve()

    @After
    fun stopServer() = stopServing()

    @Test
    fun seriesEpisodesAndFeedPageComeBackMapped() = runBlocking {
        val api = prjApiClient()
        val seriesRepository = PrjSeriesRepository(api)
        val today = LocalDate.now()

        // The hidden series is left out of the list but still found by its id.
        val series = (seriesRepository.getAllSeries(today) as Result.Success).data
        assertEquals(listOf("morning-brief", "science-hour", "long-reads"), series.map { it.seriesId })
        assertEquals(listOf(4, "Thursday morning"), series[0].let { listOf(it.episodesCount, it.lastEpisodeTitle) })
        // The details are nullable, so a missing series gives a null title and a failed equality,
        // not a crash.
        assertEquals("Old Shows", (seriesRepository.getSeriesDetails("old-shows", today) as Result.Success).data?.title)

        val episodes = (seriesRepository.getSeriesEpisodes("science-hour") as Result.Success).data.map { it.episode }
        assertEquals(listOf("sh-3", "sh-2", "sh-1"), episodes.map { it.episodeId })
        assertEquals(listOf(AccessLevel.SUBSCRIBER, AccessLevel.REGISTERED, AccessLevel.OPEN), episodes.map { it.access })
        assertEquals(listOf(false, true, false), episodes.map { it.isSponsored })
        assertEquals(Duration.ofSeconds(11), episodes[0].duration)
        // The stream URL carries the host and port the local server listens on.
        assertEquals("http://127.0.0.1:8089/audio/sh-3.wav", episodes[0].streamUrl)

        // Newest first over all series: the second page of two.
        val page = (PrjFeedRepository(api).getFeedContent(today, 2, 2) as Result.Success).data
        assertEquals(listOf("mb-3" to "Morning Brief", "mb-2" to "Morning Brief"), page.map { it.episodeId to it.seriesTitle })
    }
}
