/*
 * Drives episode downloads through DownloadsViewModel, built from the app's injected factory, and
 * checks the files the download work writes into the episodes folder. setUp starts the server and
 * WorkManager, grants storage permissions and registers free space for the folder before it
 * creates the view model. Each test then starts a download and waits until its item in
 * episodeDownloads reaches a status. The expected bytes are fetched from the server at the same
 * audio URL.
 */
package no.cysato

import android.Manifest
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.URL
import no.cysato.core.model.download.DownloadFailureReason
import no.cysato.core.model.download.DownloadStatus
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.data.download.DownloadStorageManager
import no.cysato.di.Injector
import no.cysato.presentation.download.DownloadsFragment
import no.cysato.presentation.download.DownloadsViewModel
import no.cysato.stubs.server.PrjStandInServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/**
 * Downloads episodes as the screens ask for them: the download worker fetches the audio from the
 * API stand-in into the downloads folder.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    private val app: PrjApp = ApplicationProvider.getApplicationContext()
    /**
     * The folder is resolved once for each test instance; the path assertions need it to be the
     * directory the downloads are written to.
     */
    private val folder = File(DownloadStorageManager(app).getDownloadsRootDir("episodes", true))
    private lateinit var downloads: DownloadsViewModel

    @Before
    fun setUp() {
        serve()
        startWorkManager(app)
        // A device that granted storage access and has room for the file.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // ShadowStatFs reports 1000000 blocks in total, free and available for the folder, so a
        // free-space check sees enough room.
        ShadowStatFs.registerStats(folder, 1_000_000, 1_000_000, 1_000_000)
        // The fragment is never attached; it only lets the injector fill its viewModelFactory.
        downloads = DownloadsFragment().also { Injector.appComponent().inject(it) }.viewModelFactory
            .create(DownloadsViewModel::class.java)
        // An observer keeps episodeDownloads active, so its value updates while the tests wait on
        // it.
        downloads.episodeDownloads.observeForever { }
    }

    @After
    fun stopServer() = stopServing()

    @Test
    fun downloadWritesTheServersBytesAndRemoveDeletesThem() {
        downloads.downloadEpisode(episode("mb-1"))

        val done = waitForDownload("mb-1") { it.downloadStatus == DownloadStatus.COMPLETED }
        assertArrayEquals(audio("mb-1"), File(done.filePath!!).readBytes())
        // The file is named after the episode id with a .wav extension and placed directly in the
        // folder.
        assertEquals(File(folder, "mb-1.wav").path, done.filePath)

        downloads.removeDownloadedEpisode("mb-1")
        // The file check is only meaningful once the id has left the list.
        waitUntil { downloads.episodeDownloads.value?.none { it.episode.episodeId == "mb-1" } == true }
        assertFalse(File(done.filePath!!).exists())
    }

    @Test
    fun partialFileIsResumedWithRange() {
        // The first 1000 bytes on disk are kept and only the rest is asked for.
        val partial = ByteArray(1000)
        File(folder, "mb-2.wav").writeBytes(partial)
        downloads.downloadEpisode(episode("mb-2"))

        val done = waitForDownload("mb-2") { it.downloadStatus == DownloadStatus.COMPLETED }
        val audio = audio("mb-2")
        // The expected bytes are the 1000 bytes already on disk followed by the server's bytes
        // from index 1000 on; a download that appended the whole file would be 1000 bytes too
        // long.
        assertArrayEquals(partial + audio.copyOfRange(partial.size, audio.size), File(done.filePath!!).readBytes())
    }

    @Test
    fun fileFailureMarksTheItemFailedInsteadOfRetryingItForever() {
        // A folder that cannot be removed stands where the file must go.
        File(folder, "lr-3.wav/keep").apply { parentFile!!.mkdirs() }.writeText("x")
        downloads.downloadEpisode(episode("lr-3"))

        val failed = waitForDownload("lr-3") { it.downloadStatus == DownloadStatus.FAILED }
        // A failure to write the file must be recorded as FILE_IO_FAILURE.
        assertEquals(DownloadFailureReason.FILE_IO_FAILURE, failed.downloadFailureReason)
        // The queue moves on: a later download still completes.
        downloads.downloadEpisode(episode("mb-1"))
        waitForDownload("mb-1") { it.downloadStatus == DownloadStatus.COMPLETED }
    }

    /**
     * takeIf gives null until the condition holds, and waitFor returns the non-null item once it
     * does.
     */
    private fun waitForDownload(id: String, condition: (EpisodeInfo) -> Boolean): EpisodeInfo =
        waitFor { downloads.episodeDownloads.value?.firstOrNull { it.episode.episodeId == id }?.takeIf(condition) }

    /**
     * The expected audio is read straight from the server on its default port.
     */
    private fun audio(id: String): ByteArray = URL("http://127.0.0.1:${PrjStandInServer.DEFAULT_PORT}/audio/$id.wav").readBytes()

    /**
     * single fails the test unless exactly one episode in the two series has this id.
     */
    private fun episode(id: String): EpisodeInfo =
        listOf("morning-brief", "long-reads").flatMap { seriesEpisodes(it) }.single { it.episode.episodeId == id }
}
