/*
 * Walks several screens from the app's start under Robolectric: privacy settings, recently played
 * inside favourites, the profile's log-out and report-a-problem actions, the downloads
 * placeholder, and a series opened from a notification. Each test sets stored preferences first,
 * because they decide which activity RootActivity leads to, then launches through
 * StartedActivities and follows the activity that each step starts. Views are taken from the added
 * fragment of the expected type, and the test waits on their state before acting, since lists,
 * dialogs and stored data update asynchronously. The private helpers at the end read row titles,
 * simulate a left swipe and find dialog buttons and fragments.
 */
package no.cysato

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OSNotificationPayload
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.cysato.core.model.episode.AccessLevel
import no.cysato.data.common.PropertiesManager
import no.cysato.data.session.FirestorePrefsSessionStore
import no.cysato.data.session.PrefsSessionStore
import no.cysato.di.Injector
import no.cysato.di.module.PersistenceModule
import no.cysato.presentation.common.dialog.ConfirmationDialog
import no.cysato.presentation.common.navigation.DownloadsScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.download.DownloadsFragment
import no.cysato.presentation.download.DownloadsViewModel
import no.cysato.presentation.favorites.FavoritesFragment
import no.cysato.presentation.feed.FeedFragment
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
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Privacy settings, recently played, profile (log-out, report a problem), the downloads screen and
 * notification links, each from the app's start against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OtherScreensTest {

    private val app: PrjApp = ApplicationProvider.getApplicationContext()
    /**
     * Tracks launched activities so that follow can return the one that a step started.
     */
    private val activities = StartedActivities(app)

    @Before
    fun setUp() {
        startWorkManager(app)
        serve()
    }

    @After
    fun stopServer() = stopServing()

    @Test
    fun privacySettingsShowTheStoredChoiceAndOkStoresTheNewOneAndOpensTheRoot() {
        // Tracking is stored as enabled so that the switch has a stored state to show and turn
        // off.
        FirestorePrefsSessionStore(app).isDataTrackingEnabled.value = true
        // With no privacy alert shown yet, following RootActivity's launch must land in
        // PrivacyActivity.
        val privacy = activities.follow(activities.launch(Intent(app, RootActivity::class.java)))
        assertTrue(privacy is PrivacyActivity)

        privacy.requireViewById<View>(R.id.btSettings).performClick()
        val settings = waitFor { fragment<PrivacySettingsFragment>(privacy)?.view }
        val switch = settings.requireViewById<SwitchMaterial>(R.id.switchDataTracking)
        // Waiting until the stored true is shown makes sure the change below is not overwritten
        // when the stored value loads.
        waitUntil { switch.isChecked }
        switch.isChecked = false
        settings.requireViewById<View>(R.id.btOk).performClick()

        // OK both records that the alert was shown and stores the switch's new false.
        assertTrue(activities.follow(privacy) is RootActivity)
        assertTrue(PrefsSessionStore(app).isPrivacyAlertShown.value)
        assertFalse(FirestorePrefsSessionStore(app).isDataTrackingEnabled.value)
    }

    @Test
    fun recentlyPlayedSwipeAsksFirstCancelPutsTheRowBackAndOkDeletesIt() {
        PrefsSessionStore(app).isPrivacyAlertShown.value = true
        // Two episodes open to everyone are played, so both are in the history.
        val factory = FullscreenPlayerFragment().also { Injector.appComponent().inject(it) }.viewModelFactory
        val playback = factory.create(PlaybackViewModel::class.java)
        // take(2) needs at least two open episodes in the series for the counts of 2 below to
        // hold.
        val played = seriesEpisodes("morning-brief").filter { it.episode.access == AccessLevel.OPEN }.take(2)
        played.forEach {
            playback.playEpisode(it)
            // nextStartedService removes the intent it returns, so each wait sees the start caused
            // by its own play.
            waitUntil { shadowOf(app).nextStartedService != null }
        }
        val history = factory.create(RecentPlayedViewModel::class.java).recentPlayedEpisodes
        // An observer keeps the history active so that its value follows deletions.
        history.observeForever { }

        val root = activities.follow(activities.launch(Intent(app, RootActivity::class.java)))
        // Recently played is reached through the favourites tab, whose first list row is the
        // section that shows the count.
        root.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.menuTabFavorites
        val favorites = waitFor { fragment<FavoritesFragment>(root)?.view }
        val section = waitFor { favorites.requireViewById<RecyclerView>(R.id.rvFavorites).findViewHolderForAdapterPosition(0) }
        waitUntil { section.itemView.requireViewById<TextView>(R.id.tvSectionCount).text.toString() == "2" }
        // Nothing is downloaded, so the browse placeholder shows.
        assertEquals(View.VISIBLE, favorites.requireViewById<View>(R.id.phNoDownloads).visibility)

        section.itemView.performClick()
        val recent = waitFor { fragment<RecentFragment>(root)?.view }.requireViewById<RecyclerView>(R.id.rvRecent)
        // Row 1 must have a view holder before the titles of both rows are read.
        waitUntil { recent.adapter?.itemCount == 2 && recent.findViewHolderForAdapterPosition(1) != null }
        val swiped = title(recent, 0)
        val kept = title(recent, 1)

        swipeLeft(recent)
        confirmationButton(root, R.id.btCancel).performClick()
        // Cancel must put the swiped row back as the first of two rows, and the stored history
        // keeps both entries.
        waitUntil { recent.adapter?.itemCount == 2 && recent.findViewHolderForAdapterPosition(0) != null }
        assertEquals(swiped, title(recent, 0))
        assertEquals(2, history.value!!.size)

        swipeLeft(recent)
        confirmationButton(root, R.id.btYes).performClick()
        // OK deletes only the swiped entry, so the one left has the kept title.
        waitUntil { history.value!!.size == 1 }
        assertEquals(kept, history.value!!.single().episode.title)
        // The deleted entry's progress is no longer shown on the episode elsewhere either.
        val db = PersistenceModule().provideMediaDatabase(app)
        val progressShown = runBlocking { db.playbackHistoryDao().getPlaybackHistory(1).first() }.map { it.id }
        db.close()
        assertEquals(listOf(history.value!!.single().episode.episodeId), progressShown)
        waitUntil { recent.adapter?.itemCount == 1 && recent.findViewHolderForAdapterPosition(0) != null }
        assertEquals(kept, title(recent, 0))
    }

    @Test
    fun profileShowsLogOutWithASessionAndLogOutAsksThenClearsIt() {
        // A stored access token counts as a session, so the profile shows the log-out block
        // instead of the log-in block.
        PrefsSessionStore(app).apply {
            isPrivacyAlertShown.value = true
            accessToken.value = "token"
        }
        val root = activities.follow(activities.launch(Intent(app, RootActivity::class.java)))
        root.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.menuTabFavorites
        // The profile link sits on the favourites screen, and following the root returns the
        // ProfileActivity it started.
        waitFor { fragment<FavoritesFragment>(root)?.view }.requireViewById<View>(R.id.tvProfile).performClick()
        val profile = activities.follow(root)
        assertTrue(profile is ProfileActivity)

        val view = waitFor { fragment<ProfileFragment>(profile)?.view }
        waitUntil { view.requireViewById<View>(R.id.llLogOut).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.requireViewById<View>(R.id.llLogIn).visibility)

        view.requireViewById<View>(R.id.btLogOut).performClick()
        confirmationButton(profile, R.id.btYes).performClick()
        // After the dialog is confirmed, the log-in block returns and the stored token is reset to
        // an empty string.
        waitUntil { view.requireViewById<View>(R.id.llLogIn).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.requireViewById<View>(R.id.llLogOut).visibility)
        assertEquals("", PrefsSessionStore(app).accessToken.value)
    }

    @Test
    fun reportAProblemOffersTheLogArchiveByEmailThroughTheFileProvider() {
        // Storage permissions are granted so the log file can be read and shared.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A log with known content is written into the logs folder so that the shared copy can be
        // compared with it.
        val log = File(PropertiesManager(app).logsFolder, "app.log").apply { parentFile!!.mkdirs() }
        log.writeText("line one\nline two\n")
        // ProfileActivity is launched directly from its own intent, without going through
        // RootActivity.
        val profile = activities.launch(ProfileActivity.getLaunchIntent(app, null))
        waitFor { fragment<ProfileFragment>(profile)?.view }.requireViewById<View>(R.id.tvReportAProblem).performClick()

        val chooser = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT.
        val email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.action)
        // Of the attached URIs, the log is the one whose last segment starts with app.log; single
        // fails if there is none or more than one.
        val archive = email.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.single { it.lastPathSegment!!.startsWith("app.log") }
        // Reading the URI through the content resolver must give the log's text, so the provider
        // serves the file's content.
        assertEquals(log.readText(), app.contentResolver.openInputStream(archive)!!.reader().readText())
    }

    @Test
    fun downloadsScreenShowsThePlaceholderAndBrowseOpensTheFeedTab() {
        PrefsSessionStore(app).isPrivacyAlertShown.value = true
        val root = activities.follow(activities.launch(Intent(app, RootActivity::class.java)))
        val tabs = root.requireViewById<BottomNavigationView>(R.id.bottomNav)
        tabs.selectedItemId = R.id.menuTabFavorites
        waitFor { fragment<FavoritesFragment>(root)?.view }

        // No button opens this screen, so it is opened through the app's router.
        val downloads = FullscreenPlayerFragment().also { Injector.appComponent().inject(it) }.viewModelFactory
            .create(DownloadsViewModel::class.java)
        // The router field is read by reflection with access checks turned off, and the cast on
        // the next line requires it to be a GenericRouter.
        val router = DownloadsViewModel::class.java.getDeclaredField("router").apply { isAccessible = true }.get(downloads)
        (router as GenericRouter).navigateTo(DownloadsScreen())
        val view = waitFor { fragment<DownloadsFragment>(root)?.view }
        // Nothing is downloaded, so the placeholder must become visible.
        waitUntil { view.requireViewById<View>(R.id.phNoDownloads).visibility == View.VISIBLE }

        view.requireViewById<View>(R.id.btBrowse).performClick()
        // Browse switches the bottom navigation to the feed tab.
        waitUntil { tabs.selectedItemId == R.id.menuTabFeed }
    }

    @Test
    fun notificationWithChannelIdOpensThatSeriesDetails() {
        PrefsSessionStore(app).isPrivacyAlertShown.value = true
        // Only additionalData carries data here, and its channel_id names the series to open.
        val result = OSNotificationOpenResult().apply {
            notification = OSNotification().apply {
                payload = OSNotificationPayload().apply { additionalData = JSONObject().put("channel_id", "long-reads") }
            }
        }
        // The handler starts RootActivity through the application, which the next line reads back.
        PrjNotificationOpenHandler(app).notificationOpened(result)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RootActivity::class.java.name, intent.component!!.className)
        val root = activities.follow(activities.launch(intent)) as FragmentActivity
        // The series from channel_id is shown, and no feed fragment is visible over it.
        val details = shown<SeriesDetailsFragment>(root)
        assertEquals("long-reads", details.requireArguments().getString("seriesId"))
        assertTrue(fragments(root.supportFragmentManager).filterIsInstance<FeedFragment>().none { it.isVisible })

        // Back leaves the series details and shows the feed again.
        root.onBackPressedDispatcher.onBackPressed()
        shown<FeedFragment>(root)

        // Turned, the activity does not open the series a second time.
        shown<FeedFragment>(activities.recreate() as FragmentActivity)
    }

    /**
     * The !! fails the test when the row at this position has not been laid out.
     */
    private fun title(list: RecyclerView, position: Int): String =
        list.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<TextView>(R.id.tvTitle).text.toString()

    /** Drags the first row of the list to the left, past half the list's width, and lets go. */
    private fun swipeLeft(list: RecyclerView) {
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val y = row.top + row.height / 2f
        val start = list.width - 10f
        // Every event of the gesture shares this down time, as MotionEvent requires within one
        // gesture.
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, start, y, 0))
        for (step in 1..10) {
            // Each of the 10 moves goes 9% of the width further left, 10 ms apart; on a 720-pixel
            // list the gesture starts at 710, and the tenth move reaches 710 − 648 = 62.
            val event = MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, start - step * list.width * 0.09f, y, 0)
            list.dispatchTouchEvent(event)
        }
        // The finger lifts 110 ms after the down event, at the same x as the tenth move.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, start - list.width * 0.9f, y, 0))
    }

    /**
     * Waits until the confirmation dialog's view exists, then returns its button with this id.
     */
    private fun confirmationButton(activity: Activity, id: Int): View =
        waitFor { fragment<ConfirmationDialog>(activity)?.view?.requireViewById<View>(id) }

    /**
     * The cast fails for an activity that is not a FragmentActivity, and only a fragment that is
     * already added counts.
     */
    private inline fun <reified T : Fragment> fragment(activity: Activity): T? =
        fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isAdded }
}
