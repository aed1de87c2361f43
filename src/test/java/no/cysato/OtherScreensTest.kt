package no.cysato

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OSNotificationPayload
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.AccessLevel
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.data.common.PropertiesManager
import no.cysato.data.series.prj.PrjSeriesRepository
import no.cysato.data.session.FirestorePrefsSessionStore
import no.cysato.data.session.PrefsSessionStore
import no.cysato.di.Injector
import no.cysato.di.module.ApiClientModule
import no.cysato.presentation.common.dialog.ConfirmationDialog
import no.cysato.presentation.common.navigation.DownloadsScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.download.DownloadsFragment
import no.cysato.presentation.download.DownloadsViewModel
import no.cysato.presentation.favorites.FavoritesFragment
import no.cysato.presentation.playback.FullscreenPlayerFragment
import no.cysato.presentation.playback.PlaybackViewModel
import no.cysato.presentation.privacy.PrivacyActivity
import no.cysato.presentation.privacy.settings.PrivacySettingsFragment
import no.cysato.presentation.profile.ProfileActivity
import no.cysato.presentation.profile.ProfileFragment
import no.cysato.presentation.recentlyplayed.RecentFragment
import no.cysato.presentation.recentlyplayed.RecentPlayedViewModel
import no.cysato.presentation.root.RootActivity
import no.cysato.presentation.series.SeriesDetailsFragment
import no.cysato.stubs.server.PrjStandInServer
import org.json.JSONObject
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Privacy settings, recently played, profile (log-out, report a problem), the downloads screen and
 * notification links, each from the app's start against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OtherScreensTest {

    private val app: PrjApp = ApplicationProvider.getApplicationContext()
    private var current: ActivityController<out Activity>? = null

    @Before
    fun setUp() {
        // The host's part: a device installs the manifest's providers (here the startup one that
        // initialises WorkManager) as the app starts; Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        PrjStandInServer.start(PrjStandInServer.DEFAULT_PORT)
    }

    @After
    fun stopServer() = PrjStandInServer.stop()

    @Test
    fun privacySettingsShowTheStoredChoiceAndOkStoresTheNewOneAndOpensTheRoot() {
        FirestorePrefsSessionStore(app).isDataTrackingEnabled.value = true
        val privacy = follow(launch(Intent(app, RootActivity::class.java)))
        assertTrue(privacy is PrivacyActivity)

        privacy.requireViewById<View>(R.id.btSettings).performClick()
        val settings = waitFor { fragment<PrivacySettingsFragment>(privacy)?.view }
        val switch = settings.requireViewById<SwitchMaterial>(R.id.switchDataTracking)
        waitUntil { switch.isChecked }
        switch.isChecked = false
        settings.requireViewById<View>(R.id.btOk).performClick()

        assertTrue(follow(privacy) is RootActivity)
        assertTrue(PrefsSessionStore(app).isPrivacyAlertShown.value)
        assertFalse(FirestorePrefsSessionStore(app).isDataTrackingEnabled.value)
    }

    @Test
    fun recentlyPlayedSwipeAsksFirstCancelPutsTheRowBackAndOkDeletesIt() {
        PrefsSessionStore(app).isPrivacyAlertShown.value = true
        // Two episodes open to everyone are played, so both are in the history.
        val factory = FullscreenPlayerFragment().also { Injector.appComponent().inject(it) }.viewModelFactory
        val playback = factory.create(PlaybackViewModel::class.java)
        val played = seriesEpisodes("morning-brief").filter { it.episode.access == AccessLevel.OPEN }.take(2)
        played.forEach {
            playback.playEpisode(it)
            waitUntil { shadowOf(app).nextStartedService != null }
        }
        val history = factory.create(RecentPlayedViewModel::class.java).recentPlayedEpisodes
        history.observeForever { }

        val root = follow(launch(Intent(app, RootActivity::class.java)))
        root.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.menuTabFavorites
        val favorites = waitFor { fragment<FavoritesFragment>(root)?.view }
        val section = waitFor { favorites.requireViewById<RecyclerView>(R.id.rvFavorites).findViewHolderForAdapterPosition(0) }
        waitUntil { section.itemView.requireViewById<TextView>(R.id.tvSectionCount).text.toString() == "2" }
        // Nothing is downloaded, so the browse placeholder shows.
        assertEquals(View.VISIBLE, favorites.requireViewById<View>(R.id.phNoDownloads).visibility)

        section.itemView.performClick()
        val recent = waitFor { fragment<RecentFragment>(root)?.view }.requireViewById<RecyclerView>(R.id.rvRecent)
        waitUntil { recent.adapter?.itemCount == 2 && recent.findViewHolderForAdapterPosition(1) != null }
        val swiped = title(recent, 0)
        val kept = title(recent, 1)

        swipeLeft(recent)
        confirmationButton(root, R.id.btCancel).performClick()
        waitUntil { recent.adapter?.itemCount == 2 && recent.findViewHolderForAdapterPosition(0) != null }
        assertEquals(swiped, title(recent, 0))
        assertEquals(2, history.value!!.size)

        swipeLeft(recent)
        confirmationButton(root, R.id.btYes).performClick()
        waitUntil { history.value!!.size == 1 }
        assertEquals(kept, history.value!!.single().episode.title)
        waitUntil { recent.adapter?.itemCount == 1 && recent.findViewHolderForAdapterPosition(0) != null }
        assertEquals(kept, title(recent, 0))
    }

    @Test
    fun profileShowsLogOutWithASessionAndLogOutAsksThenClearsIt() {
        PrefsSessionStore(app).apply {
            isPrivacyAlertShown.value = true
            accessToken.value = "token"
        }
        val root = follow(launch(Intent(app, RootActivity::class.java)))
        root.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.menuTabFavorites
        waitFor { fragment<FavoritesFragment>(root)?.view }.requireViewById<View>(R.id.tvProfile).performClick()
        val profile = follow(root)
        assertTrue(profile is ProfileActivity)

        val view = waitFor { fragment<ProfileFragment>(profile)?.view }
        waitUntil { view.requireViewById<View>(R.id.llLogOut).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.requireViewById<View>(R.id.llLogIn).visibility)

        view.requireViewById<View>(R.id.btLogOut).performClick()
        confirmationButton(profile, R.id.btYes).performClick()
        waitUntil { view.requireViewById<View>(R.id.llLogIn).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.requireViewById<View>(R.id.llLogOut).visibility)
        assertEquals("", PrefsSessionStore(app).accessToken.value)
    }

    @Test
    fun reportAProblemOffersTheLogArchiveByEmailThroughTheFileProvider() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val log = File(PropertiesManager(app).logsFolder, "app.log").apply { parentFile!!.mkdirs() }
        log.writeText("line one\nline two\n")
        val profile = launch(ProfileActivity.getLaunchIntent(app, null))
        waitFor { fragment<ProfileFragment>(profile)?.view }.requireViewById<View>(R.id.tvReportAProblem).performClick()

        val chooser = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.action)
        val archive = email.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.single { it.lastPathSegment!!.startsWith("app.log") }
        assertEquals(log.readText(), app.contentResolver.openInputStream(archive)!!.reader().readText())
    }

    @Test
    fun downloadsScreenShowsThePlaceholderAndBrowseOpensTheFeedTab() {
        PrefsSessionStore(app).isPrivacyAlertShown.value = true
        val root = follow(launch(Intent(app, RootActivity::class.java)))
        val tabs = root.requireViewById<BottomNavigationView>(R.id.bottomNav)
        tabs.selectedItemId = R.id.menuTabFavorites
        waitFor { fragment<FavoritesFragment>(root)?.view }

        // No button opens this screen, so it is opened through the app's router.
        val downloads = FullscreenPlayerFragment().also { Injector.appComponent().inject(it) }.viewModelFactory
            .create(DownloadsViewModel::class.java)
        val router = DownloadsViewModel::class.java.getDeclaredField("router").apply { isAccessible = true }.get(downloads)
        (router as GenericRouter).navigateTo(DownloadsScreen())
        val view = waitFor { fragment<DownloadsFragment>(root)?.view }
        waitUntil { view.requireViewById<View>(R.id.phNoDownloads).visibility == View.VISIBLE }

        view.requireViewById<View>(R.id.btBrowse).performClick()
        waitUntil { tabs.selectedItemId == R.id.menuTabFeed }
    }

    @Test
    fun notificationWithChannelIdOpensThatSeriesDetails() {
        PrefsSessionStore(app).isPrivacyAlertShown.value = true
        val result = OSNotificationOpenResult().apply {
            notification = OSNotification().apply {
                payload = OSNotificationPayload().apply { additionalData = JSONObject().put("channel_id", "long-reads") }
            }
        }
        PrjNotificationOpenHandler(app).notificationOpened(result)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RootActivity::class.java.name, intent.component!!.className)
        val root = follow(launch(intent))
        val details = waitFor { fragment<SeriesDetailsFragment>(root) }
        assertEquals("long-reads", details.requireArguments().getString("seriesId"))
    }

    private fun title(list: RecyclerView, position: Int): String =
        list.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<TextView>(R.id.tvTitle).text.toString()

    /** Drags the first row of the list to the left, past half the list's width, and lets go. */
    private fun swipeLeft(list: RecyclerView) {
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val y = row.top + row.height / 2f
        val start = list.width - 10f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, start, y, 0))
        for (step in 1..10) {
            val event = MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, start - step * list.width * 0.09f, y, 0)
            list.dispatchTouchEvent(event)
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, start - list.width * 0.9f, y, 0))
    }

    private fun confirmationButton(activity: Activity, id: Int): View =
        waitFor { fragment<ConfirmationDialog>(activity)?.view?.requireViewById<View>(id) }

    private inline fun <reified T : Fragment> fragment(activity: Activity): T? =
        fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isAdded }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // As on a device, the activity on screen is paused before the next one starts and stopped
        // once it shows, so only the newest one holds the navigator.
        current?.pause()
        val previous = current
        current = Robolectric.buildActivity(type, intent).setup()
        previous?.stop()
        return current!!.get()
    }

    /** Runs the app until it has been quiet for a second, starting each activity it asks for. */
    private fun follow(start: Activity): Activity {
        var activity = start
        var quiet = 0
        while (quiet < 50) {
            val next = shadowOf(app).nextStartedActivity
            if (next == null) {
                idle()
                quiet++
            } else {
                activity = launch(next)
                quiet = 0
            }
        }
        return activity
    }

    private fun seriesEpisodes(seriesId: String): List<EpisodeInfo> = runBlocking {
        val module = ApiClientModule()
        val client = module.providePrjHttpClient(module.provideStethoInterceptor(), module.providePrjClientIdentityInterceptor())
        val retrofit = module.providePrjRetrofit(client, module.providePrjMoshi(), PropertiesManager(app))
        (PrjSeriesRepository(module.providePrjApiClient(retrofit)).getSeriesEpisodes(seriesId) as Result.Success).data
    }

    private fun <T> waitFor(value: () -> T?): T {
        var found: T? = null
        waitUntil { found = value(); found != null }
        return found!!
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(500) {
            if (condition()) return
            idle()
        }
        throw AssertionError("Condition not met in time")
    }

    /** Lets background threads work, then runs what they posted to the main thread. */
    private fun idle() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
