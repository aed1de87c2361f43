package no.cysato

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.concurrent.thread
import no.cysato.data.session.PrefsSessionStore
import no.cysato.data.playback.ExoPlayerPlaybackService
import no.cysato.data.playback.currentPlayable
import no.cysato.databinding.ItemSeriesDetailsHeaderBinding
import no.cysato.presentation.allseries.AllSeriesFragment
import no.cysato.presentation.episode.EpisodeDetailsFragment
import no.cysato.presentation.favorites.FavoritesFragment
import no.cysato.presentation.feed.FeedFragment
import no.cysato.presentation.playback.FullscreenPlayerFragment
import no.cysato.presentation.root.RootActivity
import no.cysato.presentation.series.SeriesDetailsFragment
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
 * Feed, Series, episode details and the player from the app's start (consent already given)
 * against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BrowseScreensTest {

    /**
     * The application Robolectric creates for this test, typed as the app's own class.
     */
    private val app: PrjApp = ApplicationProvider.getApplicationContext()
    /**
     * Set by launch, so every test must call launch before using it.
     */
    private lateinit var activity: RootActivity

    @Before
    fun consentGiven() {
        // Set before launch, so RootActivity starts as it does for a user who has already seen the
        // privacy alert.
        PrefsSessionStore(app).isPrivacyAlertShown.value = true
        // Called before each test because Robolectric keeps WorkManager's static instances from
        // earlier tests in the sandbox.
        startWorkManager(app)
    }

    @After
    fun stopServer() = stopServing()

    @Test
    fun feedListsEpisodesAndRetryReloadsAfterNetworkFailure() {
        // Nothing serves the stand-in's port yet.
        launch()
        val feed = shown<FeedFragment>(activity)
        // With nothing listening, the first load fails and the feed shows its network placeholder.
        waitUntil { feed.requireView().findViewById<View>(R.id.phNetworkUnavailable).visibility == View.VISIBLE }

        // Serving only after the failure means the rows can only come from the load that Retry
        // starts.
        serve()
        feed.requireView().findViewById<View>(R.id.btRetry).performClick()
        val list = feed.requireView().findViewById<RecyclerView>(R.id.rvFeed)
        // The row count has to equal the episode lines in the data file, so any extra row type in
        // the feed would break this check.
        waitUntil { (list.adapter?.itemCount ?: 0) == EPISODES }
        assertEquals(View.GONE, feed.requireView().findViewById<View>(R.id.phNetworkUnavailable).visibility)
    }

    @Test
    fun episodeRowOpensDetailsAndSeriesLink() {
        serve()
        launch()
        // The title is read before the click, to compare with the details screen.
        val row = row(shown<FeedFragment>(activity), R.id.rvFeed, 0)
        val title = row.findViewById<TextView>(R.id.tvTitle).text.toString()

        row.findViewById<View>(R.id.tvDetails).performClick()
        val details = shown<EpisodeDetailsFragment>(activity).requireView()
        assertEquals(title, details.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The button shows the play label, since nothing plays yet.
        assertEquals(app.getString(R.string.bt_play_episode), details.findViewById<TextView>(R.id.btPlayPause).text.toString())
        // The cover comes from the stand-in through the app's Glide module and its OkHttp client.
        val cover = details.findViewById<ImageView>(R.id.ivCover)
        // Done once the drawable is no longer the placeholder resource, meaning the loaded image
        // has replaced it.
        waitUntil { cover.drawable != null && shadowOf(cover.drawable).createdFromResId != R.drawable.iv_cover_placeholder }
        // getModelLoaders picks loaders by model type, so any URL works here; an OkHttpUrlLoader
        // among them shows that the module's replace took effect.
        assertTrue(Glide.get(app).registry.getModelLoaders(GlideUrl("http://127.0.0.1/")).any { it is OkHttpUrlLoader })

        details.findViewById<View>(R.id.btMoreEpisodes).performClick()
        val series = shown<SeriesDetailsFragment>(activity)
        // Item 0 of this list is the header, as the grid test reads it, so a count above 1 means
        // episode rows have arrived.
        waitUntil { (series.requireView().findViewById<RecyclerView>(R.id.rvSeriesDetails).adapter?.itemCount ?: 0) > 1 }
    }

    @Test
    fun tabsSwitchAndSeriesGridOpensDetails() {
        serve()
        launch()
        shown<FeedFragment>(activity)

        tab(R.id.menuTabSeries)
        val grid = row(shown<AllSeriesFragment>(activity), R.id.rvAllSeries, 0)
        // The grid must hold every series that is not hidden.
        assertEquals(SERIES, grid.parent.let { it as RecyclerView }.adapter?.itemCount)
        val title = grid.findViewById<TextView>(R.id.tvTitle).text.toString()
        grid.performClick()
        val header = row(shown<SeriesDetailsFragment>(activity), R.id.rvSeriesDetails, 0)
        assertEquals(title, header.findViewById<TextView>(R.id.tvTitle).text.toString())

        // Reselecting the tab returns to its root.
        tab(R.id.menuTabSeries)
        // shown needs exactly one visible AllSeriesFragment, so the details screen has to be gone
        // from the tab.
        shown<AllSeriesFragment>(activity)

        tab(R.id.menuTabFavorites)
        shown<FavoritesFragment>(activity)
        tab(R.id.menuTabFeed)
        shown<FeedFragment>(activity)
        // The bottom bar shows the last tab selected.
        assertEquals(R.id.menuTabFeed, activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
    }

    @Test
    fun seriesDescriptionAsksForRedrawAndStartEllipsisEnds() {
        // Inflated on its own with the app theme and no activity, so the test controls measuring
        // and drawing.
        val description = ItemSeriesDetailsHeaderBinding.inflate(LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))).tvDescription
        // Measures at an exact 300px width with unbounded height, then draws onto a 300x300
        // bitmap.
        val draw = {
            description.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            description.layout(0, 0, description.measuredWidth, description.measuredHeight)
            description.draw(Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)))
        }
        description.text = "A first description"
        draw()
        // After two draws, the text must still be exactly what was set.
        draw()
        assertEquals("A first description", description.text.toString())
        // New text after a draw asks for the next draw, where it is shown.
        description.text = "Another description"
        assertTrue(description.isDirty)

        // Cutting at the start ends, also when the last word alone runs over the line limit.
        description.maxLines = 1
        description.setEllipsize(TextUtils.TruncateAt.START)
        description.text = "A long first line\nand\nend"
        // Drawing runs on a daemon thread with a 5-second join, so a draw that never returns fails
        // the assertion instead of hanging the run.
        val drawing = thread(isDaemon = true) { draw() }
        drawing.join(5_000)
        assertFalse(drawing.isAlive)
    }

    @Test
    fun playerShowsWhereThePlaybackIsAndTogglesSpeed() {
        serve()
        launch()
        // Newest first: sh-3, mb-4, mb-3, mb-2; mb-2 is open to everyone.
        row(shown<FeedFragment>(activity), R.id.rvFeed, 3).performClick()
        // The click starts the playback service, but Robolectric only records the start, so the
        // test builds the service from that intent and delivers startCommand itself.
        val started = waitFor { shadowOf(app).nextStartedService }
        // The arguments are flags 0 and start id 1.
        val service = Robolectric.buildService(ExoPlayerPlaybackService::class.java, started).create().startCommand(0, 1)

        // The stand-in's short audio plays through at once here, and the rest of the series after
        // it: the player shows where playback ended.
        val exoPlayer = service.get().playbackHandler.player
        // The sliding player appears once playback has started.
        waitUntil { activity.findViewById<View>(R.id.viewSlidingPlayer).visibility == View.VISIBLE }
        val player = shown<FullscreenPlayerFragment>(activity).requireView()
        val seekBar = player.findViewById<SeekBar>(R.id.sbProgress)
        val miniPlayPause = player.findViewById<ImageView>(R.id.btMiniPlayerPlayPause)
        // All conditions sit in one poll, so they must hold at the same moment: the state has
        // ended, both titles match the last playable's title, the seek bar is full, and the mini
        // button shows the play icon.
        waitUntil {
            val last = exoPlayer.currentPlayable?.metaData?.title
            exoPlayer.playbackState == Player.STATE_ENDED &&
                player.findViewById<TextView>(R.id.tvMiniPlayerTitle).text.toString() == last &&
                player.findViewById<TextView>(R.id.tvTitle).text.toString() == last &&
                seekBar.max > 0 && seekBar.progress == seekBar.max &&
                shadowOf(miniPlayPause.drawable).createdFromResId == R.drawable.ic_play
        }
        // When playback has ended, the remaining-time text shows the finished label.
        assertEquals(app.getString(R.string.tv_duration_finished), player.findViewById<TextView>(R.id.tvDurationRemainingPaused).text.toString())

        val speed = player.findViewById<TextView>(R.id.btTogglePlaybackSpeed)
        val normalSpeed = speed.text.toString()
        speed.performClick()
        // Only that the label changes is checked, not which speed it shows.
        waitUntil { speed.text.toString() != normalSpeed }
        // Destroying the service ends its player before the next test.
        service.destroy()
    }

    private fun launch() {
        // setup takes the activity through create, start and resume, as on a device.
        activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
    }

    private fun tab(id: Int) {
        // Setting selectedItemId acts like a tap, so selecting the current tab again counts as a
        // reselect.
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = id
    }

    /** The laid-out row at position in the fragment's list, once the list holds it. */
    private fun row(fragment: Fragment, listId: Int, position: Int): View {
        // The fragment must already have its view; requireView throws otherwise.
        val list = fragment.requireView().findViewById<RecyclerView>(listId)
        return waitFor {
            if (list.adapter?.itemCount ?: 0 > position) list.scrollToPosition(position)
            // Null until the holder for position is attached, which keeps waitFor polling.
            list.findViewHolderForAdapterPosition(position)?.itemView
        }
    }

    private companion object {
        // Lines in stubs/server/data/episodes.tsv, and the series there not hidden.
        const val EPISODES = 12
        /**
         * Used for the grid's item count.
         */
        const val SERIES = 3
    }
}
