package no.cysato

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.net.BindException
import java.time.Duration
import no.cysato.presentation.feed.FeedFragment
import no.cysato.presentation.privacy.PrivacyActivity
import no.cysato.presentation.root.RootActivity
import no.cysato.stubs.server.PrjStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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

    private var serverStarted = false

    @Before
    fun startHost() {
        // A stand-in already serving on the port (started by hand) serves the same data.
        serverStarted = try {
            PrjStandInServer.start(PrjStandInServer.DEFAULT_PORT)
            true
        } catch (e: BindException) {
            false
        }
        // The system creates the app's content providers at process start (androidx.startup
        // initialises WorkManager); Robolectric creates them only on first use.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    @After
    fun stopServer() {
        if (serverStarted) PrjStandInServer.stop()
    }

    /** Saves what the app shows after its start to the file named by -Dscreenshot. */
    @Test
    fun screenshot() {
        val view = follow(launch()).get().window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot") ?: "target/screenshot.png").absoluteFile
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot saved to $file")
    }

    @Test
    fun firstStartShowsConsentAndOkOpensFeed() {
        val privacy = follow(launch())
        assertTrue(privacy.get() is PrivacyActivity)
        // The initializers ran: XLog writes the app's log to the logs folder.
        waitUntil { File(app.filesDir, "logs").list().orEmpty().isNotEmpty() }

        privacy.get().findViewById<View>(R.id.btOk).performClick()
        val root = follow(privacy)
        assertFeedShown(root.get())

        // A later start, after the app was closed, opens the Feed tab straight away.
        root.pause().stop().destroy()
        assertFeedShown(follow(launch()).get())
    }

    private fun assertFeedShown(activity: Activity) {
        assertTrue(activity is RootActivity)
        assertEquals(R.id.menuTabFeed, activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
        val feed = fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<FeedFragment>().single()
        waitUntil { (feed.requireView().findViewById<RecyclerView>(R.id.rvFeed).adapter?.itemCount ?: 0) > 0 }
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun launch(): ActivityController<out Activity> =
        Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup()

    /** Runs the app until it has been quiet for a second, starting each activity it asks for. */
    private fun follow(start: ActivityController<out Activity>): ActivityController<out Activity> {
        var current = start
        var quiet = 0
        while (quiet < 50) {
            val next = shadowOf(app).nextStartedActivity
            if (next == null) {
                idle()
                quiet++
            } else {
                // As the system does: the shown activity pauses before the next one starts.
                val previous = current.pause()
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                current = Robolectric.buildActivity(type, next).setup()
                previous.stop()
                if (previous.get().isFinishing) previous.destroy()
                quiet = 0
            }
        }
        return current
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
