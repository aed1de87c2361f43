package no.cysato

import android.content.Intent
import android.media.AudioTrack
import android.os.Looper
import android.os.SystemClock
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Plays an episode as the player screen asks for it: the service streams it from the API stand-in,
 * the trackers store its history, and the series queued after it plays once it ends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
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
    fun tearDown() {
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

        waitUntil { player.isPlaying && player.currentPosition > 500 }
        val position = player.currentPosition
        waitUntil { player.currentPosition > position + 500 }
        assertEquals("mb-2", player.currentPlayable?.id)
        assertNotNull(shadowOf(controller.get()).lastForegroundNotification)

        // The history trackers store how far mb-2 was played.
        details.fetchLocalEpisodeInfo(episodes[2].episode)
        details.episodeDetails.observeForever { }
        waitUntil { (details.episodeDetails.value?.lastPlaybackPosition ?: 0L) > position }

        // mb-2 ends after 4 s; mb-1, queued after it, plays next.
        waitUntil { player.currentPlayable?.id == "mb-1" && player.isPlaying }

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

/**
 * An audio track that plays in real time (by the clock the test moves on); Robolectric's counts
 * every sample as played once written.
 */
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playingSince = -1L

    @Implementation
    override fun play() {
        super.play()
        playingSince = SystemClock.elapsedRealtime()
    }

    @Implementation
    override fun flush() {
        super.flush()
        if (playingSince >= 0) playingSince = SystemClock.elapsedRealtime()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val playing = if (playingSince < 0) 0L else (SystemClock.elapsedRealtime() - playingSince) * track.sampleRate / 1000
        return minOf(super.getPlaybackHeadPosition().toLong(), playing).toInt()
    }
}
