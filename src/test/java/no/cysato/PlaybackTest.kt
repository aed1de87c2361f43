package no.cysato

import android.media.AudioTrack
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import no.cysato.data.playback.ExoPlayerPlaybackService
import no.cysato.data.playback.currentPlayable
import no.cysato.di.Injector
import no.cysato.presentation.episode.EpisodeDetailsViewModel
import no.cysato.presentation.playback.FullscreenPlayerFragment
import no.cysato.presentation.playback.PlaybackViewModel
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

    @Before
    fun setUp() {
        serve()
        startWorkManager(app)
    }

    @After
    fun tearDown() = stopServing()

    @Test
    fun playingStreamsAdvancesStoresHistoryAndPlaysTheNextQueued() {
        // Newest first: mb-4, mb-3, mb-2, mb-1; mb-2 and mb-1 are open to everyone.
        val episodes = seriesEpisodes("morning-brief")
        val factory = FullscreenPlayerFragment().also { Injector.appComponent().inject(it) }.viewModelFactory
        val playback = factory.create(PlaybackViewModel::class.java)
        val details = factory.create(EpisodeDetailsViewModel::class.java)

        playback.playEpisode(episodes[2])
        val started = waitFor { shadowOf(app).nextStartedService }
        assertEquals(ExoPlayerPlaybackService::class.java.name, started.component!!.className)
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
