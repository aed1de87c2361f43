/*
 * Runs three end-to-end jobs under Robolectric against the local server, with WorkManager started
 * before each test. The first job walks back navigation from the feed to episode details and then
 * out of the activity. The second writes another device's playback history to Firestore and checks
 * that ProgressSyncWorker copies it into the local Room history. The third has the playback view
 * model start the playback service, then checks the player against its media session in both
 * directions.
 */
package no.cysato

import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.cysato.data.model.dto.firestore.PlaybackHistoryDto
import no.cysato.data.model.dto.firestore.ProgressStateDto
import no.cysato.data.playback.ExoPlayerPlaybackService
import no.cysato.data.progresssync.ProgressSyncWorker
import no.cysato.data.session.PrefsSessionStore
import no.cysato.di.Injector
import no.cysato.di.module.PersistenceModule
import no.cysato.presentation.episode.EpisodeDetailsFragment
import no.cysato.presentation.feed.FeedFragment
import no.cysato.presentation.playback.FullscreenPlayerFragment
import no.cysato.presentation.playback.PlaybackViewModel
import no.cysato.presentation.root.RootActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs that run through the stand-ins for outside libraries (stubs/): back navigation (Cicerone),
 * progress sync with the Firestore stand-in, playback streamed over OkHttp and shown in the media
 * session.
 */
@RunWith(RobolectricTestRunner::class)
class StubsTest {

    private val app: PrjApp = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        serve()
        // Work the app enqueues during these tests needs WorkManager set up on the test
        // application.
        startWorkManager(app)
    }

    @After
    fun stopServer() = stopServing()

    @Test
    fun backClosesEpisodeDetailsThenLeavesTheApp() {
        // Marking the privacy alert as shown makes RootActivity open the feed at once, which the
        // next lines expect.
        PrefsSessionStore(app).isPrivacyAlertShown.value = true
        // setup() takes the activity through create, start and resume, so its fragments exist.
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val list = shown<FeedFragment>(activity).requireView().findViewById<RecyclerView>(R.id.rvFeed)
        // Rows arrive only after the feed has loaded from the server, so the test polls until
        // position 0 has a view.
        val row = waitFor { list.findViewHolderForAdapterPosition(0)?.itemView }
        row.findViewById<View>(R.id.tvDetails).performClick()
        shown<EpisodeDetailsFragment>(activity)

        // The first back closes the details screen and leaves the activity running.
        activity.onBackPressedDispatcher.onBackPressed()
        shown<FeedFragment>(activity)
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        // The second back, at the root screen, finishes the activity; the test polls because this
        // may happen after posted work.
        waitUntil { activity.isFinishing }
    }

    @Test
    fun progressWrittenByAnotherDeviceReachesLocalHistory() {
        // The user id picks the Firestore path, users/user-2/..., that the sync reads.
        PrefsSessionStore(app).userId.value = "user-2"
        // Another device played sh-2, an episode this one has never loaded.
        Firebase.firestore.collection("users/user-2/playback_history").document("sh-2")
            .set(PlaybackHistoryDto(ProgressStateDto(false, 3.0), "sh-2", Timestamp(Date()), null, "ios-2.0"))

        val worker = TestListenableWorkerBuilder<ProgressSyncWorker>(app)
            .setInputData(workDataOf(ProgressSyncWorker.INPUT_DATA_FORCE_SYNC to true))
            .build()
        // doWork() runs off the main thread, so anything it waits for on the main looper can still
        // run.
        assertEquals(ListenableWorker.Result.success(), awaitOnBackground { worker.doWork() })

        // The test opens its own database instance and closes it after the read.
        val db = PersistenceModule().provideMediaDatabase(app)
        val row = runBlocking { db.playbackHistoryDao().getPlaybackHistory("sh-2", 1).first() }
        db.close()
        // Progress of 3.0 in the Firestore entry is stored as 3_000 in lastPosition, a factor of
        // 1000.
        assertEquals(3_000L, row?.lastPosition)
    }

    @Test
    @Config(shadows = [RealTimeAudioTrack::class])
    fun mediaSessionShowsTheStreamPlayingAndItsPauseReachesThePlayer() {
        val episode = seriesEpisodes("science-hour").single { it.episode.episodeId == "sh-1" }
        // The fragment is only injected, never attached, to get the view model factory the app
        // uses.
        val playback = FullscreenPlayerFragment().also { Injector.appComponent().inject(it) }.viewModelFactory
            .create(PlaybackViewModel::class.java)
        playback.playEpisode(episode)
        // Robolectric records started services instead of running them, so the test polls for the
        // intent and builds the service from it.
        val started = waitFor { shadowOf(app).nextStartedService }
        val service = Robolectric.buildService(ExoPlayerPlaybackService::class.java, started).create().startCommand(0, 1)
        val handler = service.get().playbackHandler
        val controller = handler.mediaSession.controller

        // The player and the session are updated separately, so the test waits until both report
        // playing.
        waitUntil { handler.player.isPlaying && controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }
        assertTrue(controller.playbackState.actions and PlaybackStateCompat.ACTION_PAUSE != 0L)

        // A pause sent through the controller reaches the player only through the session callback
        // that the connector registers.
        controller.transportControls.pause()
        // The connector reports a ready player that will not play when ready as STATE_PAUSED.
        waitUntil { !handler.player.playWhenReady && controller.playbackState.state == PlaybackStateCompat.STATE_PAUSED }
        service.destroy()
    }
}
