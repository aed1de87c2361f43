/*
 * Checks the media database that PersistenceModule builds, the preference-backed session stores
 * and the two sync workers, all under Robolectric with the application context. Each database test
 * opens a new instance through openDatabase, works through the DAOs in an order the later
 * assertions depend on, and closes it again. The migration test first writes a version-1 SQLite
 * file at the database path media.db, so opening it runs the module's migrations on existing rows.
 * The worker test seeds the database, sets a user id and then reads the playback_history
 * collection that the progress sync worker writes for that user.
 */
package no.cysato

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.google.firebase.firestore.FirebaseFirestore
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.cysato.core.model.download.DownloadFailureReason
import no.cysato.core.model.download.DownloadStatus
import no.cysato.core.model.episode.AccessLevel
import no.cysato.core.model.playback.Playable
import no.cysato.core.model.playback.PlayableMetaData
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.data.db.MediaDatabase
import no.cysato.data.model.db.DownloadItemEntity
import no.cysato.data.model.db.EpisodeEntity
import no.cysato.data.model.db.PlaybackQueueEntity
import no.cysato.data.model.db.UnSyncedFirestoreItemEntity
import no.cysato.data.model.dto.firestore.PlaybackHistoryDto
import no.cysato.data.progresssync.ProgressSyncWorker
import no.cysato.data.reports.ReportWorker
import no.cysato.data.session.FirestorePrefsSessionStore
import no.cysato.data.session.PrefsSessionStore
import no.cysato.di.module.PersistenceModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime

/**
 * The media database as the app opens it (PersistenceModule), the session stores and the
 * progress sync worker.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /**
     * getApplicationContext is generic and casts its result, so declaring the field as PrjApp
     * fails with a cast error if the test runs under another application class.
     */
    private val app: PrjApp = ApplicationProvider.getApplicationContext()

    /**
     * Every call builds a new database through the same module the app uses, so the tests see its
     * real configuration, including its migrations; each caller must close what it opens.
     */
    private fun openDatabase(): MediaDatabase = PersistenceModule().provideMediaDatabase(app)

    @Test
    fun freshDatabaseIsVersion7AndEachDaoReadsBackWhatItWrote() = runBlocking {
        val db = openDatabase()
        // This reads SQLite's user_version through Room's open helper; a fresh file must report 7.
        assertEquals(7, db.openHelper.writableDatabase.version)

        // Two episodes are saved so that the read by id has to pick the right row; the equality
        // check relies on EpisodeEntity's equals and on episode() building identical values for
        // the same id.
        db.episodesDao().saveEpisode(episode("e1"))
        db.episodesDao().saveEpisode(episode("e2"))
        assertEquals(episode("e1"), db.episodesDao().getEpisode("e1"))

        db.downloadsDao().addToQueue(DownloadItemEntity("e1", 1, "http://h/e1.mp3", "/d", "e1.mp3", null,
            LocalDateTime.now(), null, DownloadStatus.PENDING, DownloadFailureReason.NONE))
        // Only PENDING is passed as a status filter, and e1 is the only row, so the next item must
        // be e1.
        assertEquals("e1", db.downloadsDao().getNextItemInQueue(arrayOf(DownloadStatus.PENDING))?.id)

        val history = db.playbackHistoryDao()
        // Two saves for the same id and type 1 are made, 5000 ms and then 7000 ms.
        history.saveProgress(listOf(progress("e1", 5_000)))
        history.saveProgress(listOf(progress("e1", 7_000)))
        // The finished flag is written separately from progress and must not be lost when the row
        // is read back.
        history.updateEpisodeFinishedState("e1", true)
        // The DAO returns a flow, first() takes its current value, and !! fails the test when no
        // row exists.
        val row = history.getPlaybackHistory("e1", 1).first()!!
        assertEquals(7_000L, row.lastPosition)
        assertEquals(true, row.finished)
        // Only one id is listed after two saves, so a save for an existing id and type updates
        // that row rather than adding a second one.
        assertEquals(listOf("e1"), history.getPlaybackHistory(1).first().map { it.id })

        // The queue keeps its order and is read joined with the download and the history.
        db.playbackQueueDao().addListToQueue(listOf(PlaybackQueueEntity(id = "e2"), PlaybackQueueEntity(id = "e1")))
        // e2 is added before e1 and is read back first, so the load keeps insertion order.
        assertEquals(listOf("e2", "e1"), db.playbackQueueDao().loadAllPlaybackQueue().first().map { it.episode.episodeId })
        db.playbackQueueDao().deleteItemFromQueue("e2")
        // With e2 removed, e1 is at the head; the next two checks depend on the download row and
        // the 7000 ms history written earlier in this test.
        val next = db.playbackQueueDao().peekNext()!!
        assertEquals("e1", next.downloadItem?.id)
        assertEquals(7_000L, next.historyItem?.lastPosition)

        db.reportDao().saveReport(listOf(progress("e1", 3_000)))
        val report = db.reportDao().getUnsentReports().single()
        // A newly saved report has an empty reportId and the progress position, 3000 ms.
        assertEquals("" to 3_000L, report.reportId to report.position)
        // Setting an id and marking the report sent removes it from the unsent list, so the next
        // read returns an empty list.
        db.reportDao().updateReportIdAndSent(report, "r1")
        assertEquals(emptyList<Any>(), db.reportDao().getUnsentReports())

        // The fields are passed by position; the equality check below needs all of them, both
        // dates and the version string included, to be read back unchanged.
        val unsynced = UnSyncedFirestoreItemEntity("e1", Date(2_000), Date(1_000), false, 7, "android-1.0.0(1)")
        db.firestoreUnSyncedItemsDao().saveUnSyncedFirestoreItems(listOf(unsynced))
        assertEquals(listOf(unsynced), db.firestoreUnSyncedItemsDao().getUnSyncedFirestoreItems())
        db.close()
    }

    @Test
    fun version1DatabaseIsMigratedTo7() = runBlocking {
        // mkdirs makes sure the databases folder exists before SQLite creates the file there.
        val file = app.getDatabasePath("media.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            // The tables of version 1, as the migrations 1 to 7 find them.
            old.execSQL("CREATE TABLE `episodes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `access_level` TEXT NOT NULL, `duration` INTEGER NOT NULL, `stream_url` TEXT NOT NULL, `description` TEXT, `episode_id` TEXT NOT NULL, `image_url` TEXT, `publish_date` TEXT NOT NULL, `series_title` TEXT NOT NULL, `series_id` TEXT NOT NULL, `title` TEXT NOT NULL)")
            old.execSQL("CREATE UNIQUE INDEX `index_episodes_episode_id` ON `episodes` (`episode_id`)")
            old.execSQL("CREATE TABLE `downloads` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `url` TEXT NOT NULL, `target_file_path` TEXT NOT NULL, `target_file_name` TEXT, `result_file_path` TEXT, `added_at` TEXT NOT NULL, `updated_at` TEXT, `status` TEXT NOT NULL, `failure_reason` TEXT NOT NULL, `download_attempt` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))")
            old.execSQL("CREATE TABLE `playback_history` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `last_position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT, PRIMARY KEY(`id`, `type`))")
            // The version-1 episodes table has no sponsored column; after migration this row must
            // read sponsored as false.
            old.execSQL("INSERT INTO `episodes` (access_level, duration, stream_url, description, episode_id, image_url, publish_date, series_title, series_id, title) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf("OPEN", 60, "http://h/old.mp3", null, "old", null, "2024-01-01T10:00Z", "Series", "s1", "Old"))
            // A history row for old with type 1 at 42000 ms; the migrated table must keep the
            // position and report hidden as false.
            old.execSQL("INSERT INTO `playback_history` VALUES (?, ?, ?, ?, ?, ?)", arrayOf("old", 1, 42_000, 60_000, "2024-01-02T10:00", "2024-01-02T10:00"))
            // A user_version of 1 makes the module run the migrations from 1 to 7 on this file;
            // use closes the handle before the module opens the file.
            old.version = 1
        }

        val db = openDatabase()
        // The same version check as on a fresh database, this time reached through migration.
        assertEquals(7, db.openHelper.writableDatabase.version)
        assertEquals("Old", db.episodesDao().getEpisode("old")?.title)
        assertFalse(db.episodesDao().getEpisode("old")!!.sponsored)
        val row = db.playbackHistoryDao().getPlaybackHistory("old", 1).first()!!
        assertEquals(42_000L to false, row.lastPosition to row.hidden)
        // No queue table exists in version 1, so adding to the queue and peeking shows that the
        // migrations created it and that it joins with the migrated episodes.
        db.playbackQueueDao().addToQueue(PlaybackQueueEntity(id = "old"))
        assertEquals("old", db.playbackQueueDao().peekNext()?.episode?.episodeId)
        db.close()
    }

    @Test
    fun sessionValuesSurviveANewStore() {
        // Values are written through one instance and read through a new one, so they must come
        // from stored preferences and not from fields in memory.
        PrefsSessionStore(app).apply {
            accessToken.value = "token"
            playbackSpeed.value = BigDecimal("1.25")
        }
        FirestorePrefsSessionStore(app).lastUpdateTime.value = Date(1_234)

        val store = PrefsSessionStore(app)
        assertEquals("token", store.accessToken.value)
        assertEquals(BigDecimal("1.25"), store.playbackSpeed.value)
        // userId was never written here and reads back as an empty string.
        assertEquals("", store.userId.value)
        assertEquals(Date(1_234), FirestorePrefsSessionStore(app).lastUpdateTime.value)
    }

    @Test
    fun syncWorkersRunThroughTheGraph() {
        // The database is seeded inside its own runBlocking and closed before the worker is built.
        runBlocking {
            val db = openDatabase()
            db.episodesDao().saveEpisode(episode("sync-1"))
            db.playbackHistoryDao().saveProgress(listOf(progress("sync-1", 65_000)))
            db.close()
        }
        // The worker writes under this user id, which is why the query below reads users/user-1.
        PrefsSessionStore(app).userId.value = "user-1"

        val worker = TestListenableWorkerBuilder<ProgressSyncWorker>(app)
            .setInputData(workDataOf(ProgressSyncWorker.INPUT_DATA_FORCE_SYNC to true))
            .build()
        // doWork is awaited through awaitOnBackground, and its result must be success.
        assertEquals(ListenableWorker.Result.success(), awaitOnBackground { worker.doWork() })

        // result is read from Firestore's Task without waiting, so the Task must already be
        // complete; single fails unless exactly one document was written.
        val remote = FirebaseFirestore.getInstance().collection("users/user-1/playback_history/").get().result
            .toObjects(PlaybackHistoryDto::class.java).single()
        // 65000 ms of progress is stored remotely as 65.0, so the synced progress is in seconds.
        assertEquals("sync-1" to 65.0, remote.id to remote.content.progress)

        // prj stores no reports, so the report worker has nothing to send.
        assertEquals(ListenableWorker.Result.success(), awaitOnBackground { TestListenableWorkerBuilder<ReportWorker>(app).build().doWork() })
    }

    /**
     * The same id always gives the same field values, which lets a row read back be compared with
     * a newly built one.
     */
    private fun episode(id: String) = EpisodeEntity(AccessLevel.OPEN, Duration.ofSeconds(600), "http://h/$id.mp3", null, id,
        null, OffsetDateTime.parse("2024-01-01T10:00Z"), "Series", "s1", "Title $id", false)

    /**
     * The 1 passed to Playable is the same type that the history reads pass, and 600000 is the
     * duration in ms.
     */
    private fun progress(id: String, position: Long) =
        PlaybackProgress(Playable(id, 1, "http://h/$id.mp3", null, 0, PlayableMetaData("t", "a", null, null)), position, 600_000)
}
