package no.cysato

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.net.BindException
import java.time.Duration
import kotlinx.coroutines.runBlocking
import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.data.common.PropertiesManager
import no.cysato.data.playback.ExoPlayerPlaybackService
import no.cysato.data.playback.currentPlayable
import no.cysato.data.series.prj.PrjSeriesRepository
import no.cysato.di.Injector
import no.cysato.di.module.ApiClientModule
import no.cysato.presentation.episode.EpisodeDetailsViewModel
import no.cysato.presentation.playback.FullscreenPlayerFragment
import no.cysato.presentation.playback.PlaybackViewModel
import no.cysato.stubs.server.PrjStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Plays an episode as the player screen asks for it: the service streams it from the API stand-in,
 * the trackers store its history, and the series queued after it plays once it ends.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {

    private val app: PrjApp = ApplicationProvider.getApplicationContext()
    private var serverStarted = false

    @Before
    fun setUp() {
        // A stand-in already serving on the port (another run's) serves the same data.
        serverStarted = try {
            PrjStandInServer.start(PrjStandInServer.DEFAULT_PORT)
            true
        } catch (e: BindException) {
            false
        }
        startWorkManager(app)
    }

    @After
    fun stopServer() {
        if (serverStarted) PrjStandInServer.stop()
    }

    @Test
    fun playingStreamsAdvancesStoresHistoryAndPlaysTheNextQueued() {
        // Newest first: mb-4, mb-3, mb-2, mb-1; mb-2 and mb-1 are open to everyone.
        val episodes = seriesEpisodes("morning-brief")
        val factory = FullscreenPlayerFragment().also { Injector.appComponent().inject(it) }.viewModelFactory
        val playback = factory.create(PlaybackViewModel::class.java)
        val details = factory.create(EpisodeDetailsViewModel::class.java)

        playback.playEpisode(episodes[2])
        var started: Intent? = null
        waitUntil { started = shadowOf(app).nextStartedService; started != null }
        assertEquals(ExoPlayerPlaybackService::class.java.name, started!!.component!!.className)
        val controller = Robolectric.buildService(ExoPlayerPlaybackService::class.java, started).create().startCommand(0, 1)
        val player = controller.get().playbackHandler.player

        // Robolectric's audio track takes the samples as fast as they come, so mb-2 (4 s) plays
        // through quickly; mb-1, queued after it, follows.
        var played = 0L
        waitUntil {
            if (player.currentPlayable?.id == "mb-2") played = maxOf(played, player.currentPosition)
            player.currentPlayable?.id == "mb-1" && player.isPlaying
        }
        assertTrue(played > 0)
        assertNotNull(shadowOf(controller.get()).lastForegroundNotification)

        // The trackers stored how far mb-2 was played and that it ended.
        details.fetchLocalEpisodeInfo(episodes[2].episode)
        details.episodeDetails.observeForever { }
        waitUntil { details.episodeDetails.value?.let { it.finished && it.lastPlaybackPosition > 0 } == true }

        controller.destroy()
    }

    private fun seriesEpisodes(seriesId: String): List<EpisodeInfo> = runBlocking {
        val module = ApiClientModule()
        val client = module.providePrjHttpClient(module.provideStethoInterceptor(), module.providePrjClientIdentityInterceptor())
        val retrofit = module.providePrjRetrofit(client, module.providePrjMoshi(), PropertiesManager(app))
        (PrjSeriesRepository(module.providePrjApiClient(retrofit)).getSeriesEpisodes(seriesId) as Result.Success).data
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(1000) {
            if (condition()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        throw AssertionError("Condition not met in time")
    }
}
