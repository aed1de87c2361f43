package no.cysato

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import no.cysato.data.session.PrefsSessionStore
import no.cysato.presentation.allseries.AllSeriesFragment
import no.cysato.presentation.episode.EpisodeDetailsFragment
import no.cysato.presentation.favorites.FavoritesFragment
import no.cysato.presentation.feed.FeedFragment
import no.cysato.presentation.root.RootActivity
import no.cysato.presentation.series.SeriesDetailsFragment
import no.cysato.stubs.server.PrjStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Feed, Series and episode details from the app's start (consent already given) against the API
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BrowseScreensTest {

    private val app: PrjApp = ApplicationProvider.getApplicationContext()
    private lateinit var activity: RootActivity

    @Before
    fun consentGiven() {
        PrefsSessionStore(app).isPrivacyAlertShown.value = true
    }

    @After
    fun stopServer() = PrjStandInServer.stop()

    @Test
    fun feedListsEpisodesAndRetryReloadsAfterNetworkFailure() {
        launch()
        val feed = shown<FeedFragment>()
        waitUntil { feed.requireView().findViewById<View>(R.id.phNetworkUnavailable).visibility == View.VISIBLE }

        PrjStandInServer.start(PrjStandInServer.DEFAULT_PORT)
        feed.requireView().findViewById<View>(R.id.btRetry).performClick()
        val list = feed.requireView().findViewById<RecyclerView>(R.id.rvFeed)
        waitUntil { (list.adapter?.itemCount ?: 0) == EPISODES }
        assertEquals(View.GONE, feed.requireView().findViewById<View>(R.id.phNetworkUnavailable).visibility)
    }

    @Test
    fun episodeRowOpensDetailsAndSeriesLink() {
        PrjStandInServer.start(PrjStandInServer.DEFAULT_PORT)
        launch()
        val row = row(shown<FeedFragment>(), R.id.rvFeed, 0)
        val title = row.findViewById<TextView>(R.id.tvTitle).text.toString()

        row.findViewById<View>(R.id.tvDetails).performClick()
        val details = shown<EpisodeDetailsFragment>().requireView()
        assertEquals(title, details.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(app.getString(R.string.bt_play_episode), details.findViewById<TextView>(R.id.btPlayPause).text.toString())

        details.findViewById<View>(R.id.btMoreEpisodes).performClick()
        val series = shown<SeriesDetailsFragment>()
        waitUntil { (series.requireView().findViewById<RecyclerView>(R.id.rvSeriesDetails).adapter?.itemCount ?: 0) > 1 }
    }

    @Test
    fun tabsSwitchAndSeriesGridOpensDetails() {
        PrjStandInServer.start(PrjStandInServer.DEFAULT_PORT)
        launch()
        shown<FeedFragment>()

        tab(R.id.menuTabSeries)
        val grid = row(shown<AllSeriesFragment>(), R.id.rvAllSeries, 0)
        assertEquals(SERIES, grid.parent.let { it as RecyclerView }.adapter?.itemCount)
        val title = grid.findViewById<TextView>(R.id.tvTitle).text.toString()
        grid.performClick()
        val header = row(shown<SeriesDetailsFragment>(), R.id.rvSeriesDetails, 0)
        assertEquals(title, header.findViewById<TextView>(R.id.tvTitle).text.toString())

        // Reselecting the tab returns to its root.
        tab(R.id.menuTabSeries)
        shown<AllSeriesFragment>()

        tab(R.id.menuTabFavorites)
        shown<FavoritesFragment>()
        tab(R.id.menuTabFeed)
        shown<FeedFragment>()
        assertEquals(R.id.menuTabFeed, activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
    }

    private fun launch() {
        activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
    }

    private fun tab(id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = id
    }

    /** The one visible fragment of type T, once it is there. */
    private inline fun <reified T : Fragment> shown(): T {
        var found: T? = null
        waitUntil {
            found = fragments(activity.supportFragmentManager).filterIsInstance<T>().singleOrNull { it.isVisible }
            found != null
        }
        return found!!
    }

    /** The laid-out row at position in the fragment's list, once the list holds it. */
    private fun row(fragment: Fragment, listId: Int, position: Int): View {
        val list = fragment.requireView().findViewById<RecyclerView>(listId)
        var row: View? = null
        waitUntil {
            row = list.findViewHolderForAdapterPosition(position)?.itemView
            row != null
        }
        return row!!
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

    private companion object {
        // Lines in stubs/server/data/episodes.tsv and series.tsv.
        const val EPISODES = 12
        const val SERIES = 4
    }
}
