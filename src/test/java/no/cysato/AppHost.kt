package no.cysato

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import java.net.BindException
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.data.common.PropertiesManager
import no.cysato.data.series.prj.PrjSeriesRepository
import no.cysato.di.module.ApiClientModule
import no.cysato.stubs.server.PrjStandInServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities

// The host's part of the tests: what a device and the API's server would give the app.

private var serverStarted = false

/** Starts the API stand-in on its port; one already serving there (another run's) serves the same data. */
fun serve() {
    serverStarted = try {
        PrjStandInServer.start(PrjStandInServer.DEFAULT_PORT)
        true
    } catch (e: BindException) {
        false
    }
}

/** Stops the stand-in that serve() started, if it did. */
fun stopServing() {
    if (serverStarted) PrjStandInServer.stop()
    serverStarted = false
}

/**
 * Starts WorkManager as a device does for the app: Robolectric installs none of the manifest's
 * providers (the startup one initialises WorkManager), names no process (WorkManager runs work only
 * in the app's own one, named after the package), reports no validated network, and keeps the
 * WorkManager of an earlier test's app in the sandbox (a new process would not have it).
 */
fun startWorkManager(app: Application) {
    for ((type, name) in listOf(WorkManagerImpl::class.java to "sDelegatedInstance", WorkManagerImpl::class.java to "sDefaultInstance", AppInitializer::class.java to "sInstance")) {
        type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    app.applicationInfo.processName = app.packageName
    ShadowApplication.setProcessName(app.packageName)
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    })
    Robolectric.setupContentProvider(InitializationProvider::class.java)
}

/** The prj API client the app builds from its config (ApiClientModule). */
fun prjApiClient() = ApiClientModule().run {
    val client = providePrjHttpClient(provideStethoInterceptor(), providePrjClientIdentityInterceptor())
    providePrjApiClient(providePrjRetrofit(client, providePrjMoshi(), PropertiesManager(ApplicationProvider.getApplicationContext())))
}

/** The series' episodes as the stand-in serves them, newest first. */
fun seriesEpisodes(seriesId: String): List<EpisodeInfo> = runBlocking {
    (PrjSeriesRepository(prjApiClient()).getSeriesEpisodes(seriesId) as Result.Success).data
}

/** Lets background threads work, then runs what they posted to the main thread. */
fun idle() {
    Thread.sleep(20)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}

fun waitUntil(condition: () -> Boolean) {
    repeat(1000) {
        if (condition()) return
        idle()
    }
    throw AssertionError("Condition not met in time")
}

fun <T> waitFor(value: () -> T?): T {
    var found: T? = null
    waitUntil { found = value(); found != null }
    return found!!
}

// The Firestore tasks report on the main looper, so the work runs elsewhere while it turns.
fun <T> awaitOnBackground(block: suspend () -> T): T {
    @Suppress("OPT_IN_USAGE")
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    while (!result.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return runBlocking { result.await() }
}

fun fragments(manager: FragmentManager): List<Fragment> =
    manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

/** The one visible fragment of type T, once it is there. */
inline fun <reified T : Fragment> shown(activity: FragmentActivity): T =
    waitFor { fragments(activity.supportFragmentManager).filterIsInstance<T>().singleOrNull { it.isVisible } }

/** Starts activities as the system does, and those the app asks for, for one test. */
class StartedActivities(private val app: Application) {
    private var current: ActivityController<out Activity>? = null

    fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // As on a device, the activity on screen is paused before the next one starts and stopped
        // once it shows (destroyed if it finished), so only the newest one holds the navigator.
        val previous = current?.pause()
        current = Robolectric.buildActivity(type, intent).setup()
        previous?.stop()
        if (previous?.get()?.isFinishing == true) previous.destroy()
        return current!!.get()
    }

    /** Recreates the activity on screen from its saved state, as a turn of the device does. */
    fun recreate(): Activity = current!!.recreate().get()

    /** Closes the app: the activity on screen goes away. */
    fun close() {
        current!!.pause().stop().destroy()
        current = null
    }

    /** Runs the app until it has been quiet for a second, starting each activity it asks for. */
    fun follow(start: Activity): Activity {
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
}
