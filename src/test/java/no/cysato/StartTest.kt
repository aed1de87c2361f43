package no.cysato

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import no.cysato.presentation.feed.FeedFragment
import no.cysato.presentation.privacy.PrivacyActivity
import no.cysato.presentation.root.RootActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as the launcher would (Robolectric creates PrjApp from the manifest) against the
 * API stand-in, and follows the activities it starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    private val app: PrjApp = ApplicationProvider.getApplicationContext()
    private val activities = StartedActivities(app)

    @Before
    fun startHost() {
        serve()
        startWorkManager(app)
    }

    @After
    fun stopServer() = stopServing()

    /** Saves what the app shows after its start to the file named by -Dscreenshot. */
    @Test
    fun screenshot() {
        val view = activities.follow(launch()).window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot") ?: "target/screenshot.png").absoluteFile
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot saved to $file")
    }

    @Test
    fun firstStartShowsConsentAndOkOpensFeed() {
        val privacy = activities.follow(launch())
        assertTrue(privacy is PrivacyActivity)
        // The initializers ran: XLog writes the app's log to the logs folder.
        waitUntil { File(app.filesDir, "logs").list().orEmpty().isNotEmpty() }

        privacy.findViewById<View>(R.id.btOk).performClick()
        assertFeedShown(activities.follow(privacy))

        // A later start, after the app was closed, opens the Feed tab straight away.
        activities.close()
        assertFeedShown(activities.follow(launch()))
    }

    private fun assertFeedShown(activity: Activity) {
        assertTrue(activity is RootActivity)
        assertEquals(R.id.menuTabFeed, activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
        val feed = fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<FeedFragment>().single()
        waitUntil { (feed.requireView().findViewById<RecyclerView>(R.id.rvFeed).adapter?.itemCount ?: 0) > 0 }
    }

    private fun launch(): Activity = activities.launch(Intent(app, RootActivity::class.java))
}
