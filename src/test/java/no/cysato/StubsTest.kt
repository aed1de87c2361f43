package no.cysato

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import java.net.BindException
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.cysato.core.model.common.Result
import no.cysato.data.common.PropertiesManager
import no.cysato.data.model.dto.firestore.PlaybackHistoryDto
import no.cysato.data.model.dto.firestore.ProgressStateDto
import no.cysato.data.playback.ExoPlayerPlaybackService
import no.cysato.data.progresssync.ProgressSyncWorker
import no.cysato.data.series.prj.PrjSeriesRepository
import no.cysato.data.session.PrefsSessionStore
import no.cysato.di.Injector
import no.cysato.di.module.ApiClientModule
import no.cysato.di.module.PersistenceModule
import no.cysato.presentation.episode.EpisodeDetailsFragment
import no.cysato.presentation.feed.FeedFragment
import no.cysato.presentation.playback.FullscreenPlayerFragment
import no.cysato.presentation.playback.PlaybackViewModel
import no.cysato.presentation.root.RootActivity
import no.cysato.stubs.server.PrjStandInServer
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
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Jobs that run through the stand-ins for outside libraries (stubs/): back navigation (Cicerone),
 * progress sync with the Firestore stand-in, playback streamed over OkHttp and shown in the media
 * session.
 */
@RunWith(RobolectricTestRunner::class)
class StubsTest {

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
        // What the manifest's startup provider does on a device: WorkManager for the app's process,
        // on a validated network.
        ShadowApplication.setProcessName(app.applicationInfo.processName)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @After
    fun stopServer() {
        if (serverStarted) PrjStandInServer.stop()
    }

    @Test
    fun backClosesEpisodeDetailsThenLeavesTheApp() {
        PrefsSessionStore(app).isPrivacyAlertShown.value = true
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val list = shown<FeedFragment>(activity).requireView().findViewById<RecyclerView>(R.id.rvFeed)
        var row: View? = null
        waitUntil { row = list.findViewHolderForAdapterPosition(0)?.itemView; row != null }
        row!!.findViewById<View>(R.id.tvDetails).performClick()
        shown<EpisodeDetailsFragment>(activity)

        activity.onBackPressedDispatcher.onBackPressed()
        shown<FeedFragment>(activity)
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.isFinishing }
    }

    @Test
    fun progressWrittenByAnotherDeviceReachesLocalHistory() {
        PrefsSessionStore(app).userId.value = "user-2"
        // Another device played sh-2, an episode this one has never loaded.
        Firebase.firestore.collection("users/user-2/playback_history").document("sh-2")
            .set(PlaybackHistoryDto(ProgressStateDto(false, 3.0), "sh-2", Timestamp(Date()), null, "ios-2.0"))

        val worker = TestListenableWorkerBuilder<ProgressSyncWorker>(app)
            .setInputData(workDataOf(ProgressSyncWorker.INPUT_DATA_FORCE_SYNC to true))
            .build()
        assertEquals(ListenableWorker.Result.success(), awaitOnBackground { worker.doWork() })

        val db = PersistenceModule().provideMediaDatabase(app)
        val row = runBlocking { db.playbackHistoryDao().getPlaybackHistory("sh-2", 1).first() }
        db.close()
        assertEquals(3_000L, row?.lastPosition)
    }

    @Test
    fun mediaSessionShowsTheStreamPlayingAndItsPauseReachesThePlayer() {
        val episode = seriesEpisodes("science-hour").single { it.episode.episodeId == "sh-1" }
        val playback = FullscreenPlayerFragment().also { Injector.appComponent().inject(it) }.viewModelFactory
            .create(PlaybackViewModel::class.java)
        playback.playEpisode(episode)
        var started: Intent? = null
        waitUntil { started = shadowOf(app).nextStartedService; started != null }
        val service = Robolectric.buildService(ExoPlayerPlaybackService::class.java, started).create().startCommand(0, 1)
        val handler = service.get().playbackHandler
        val controller = handler.mediaSession.controller

        waitUntil { handler.player.isPlaying && controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }
        assertTrue(controller.playbackState.actions and PlaybackStateCompat.ACTION_PAUSE != 0L)

        controller.transportControls.pause()
        waitUntil { !handler.player.playWhenReady && controller.playbackState.state == PlaybackStateCompat.STATE_PAUSED }
        service.destroy()
    }

    private fun seriesEpisodes(seriesId: String) = runBlocking {
        val module = ApiClientModule()
        val client = module.providePrjHttpClient(module.provideStethoInterceptor(), module.providePrjClientIdentityInterceptor())
        val retrofit = module.providePrjRetrofit(client, module.providePrjMoshi(), PropertiesManager(app))
        (PrjSeriesRepository(module.providePrjApiClient(retrofit)).getSeriesEpisodes(seriesId) as Result.Success).data
    }

    /** The one visible fragment of type T, once it is there. */
    private inline fun <reified T : Fragment> shown(activity: FragmentActivity): T {
        var found: T? = null
        waitUntil {
            found = fragments(activity.supportFragmentManager).filterIsInstance<T>().singleOrNull { it.isVisible }
            found != null
        }
        return found!!
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(500) {
            if (condition()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        throw AssertionError("Condition not met in time")
    }

    // The Firestore tasks report on the main looper, so the work runs elsewhere while it turns.
    private fun <T> awaitOnBackground(block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { result.await() }
    }
}
