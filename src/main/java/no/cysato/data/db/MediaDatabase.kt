/*
 * Declares the Room database with six entity tables at schema version 7. Converters maps column
 * types that Room cannot store directly. Room generates the implementation, so each abstract
 * accessor returns a ready DAO, seven in all.
 */
package no.cysato.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import no.cysato.data.common.db.Converters
import no.cysato.data.db.dao.DownloadsDao
import no.cysato.data.db.dao.EpisodeHistoryDao
import no.cysato.data.db.dao.EpisodesDao
import no.cysato.data.db.dao.PlaybackHistoryDao
import no.cysato.data.db.dao.PlaybackQueueDao
import no.cysato.data.db.dao.ReportsDao
import no.cysato.data.db.dao.UnSyncedFirestoreItemsDao
import no.cysato.data.model.db.DownloadItemEntity
import no.cysato.data.model.db.EpisodeEntity
import no.cysato.data.model.db.PlaybackHistoryEntity
import no.cysato.data.model.db.PlaybackQueueEntity
import no.cysato.data.model.db.PlaybackReportEntity
import no.cysato.data.model.db.UnSyncedFirestoreItemEntity

/**
 * The migrations in this package end at version 7. Raising this number needs a further migration,
 * or Room fails to open an existing database unless a destructive fallback is configured
 * elsewhere.
 */
@Database(
    entities = [
        EpisodeEntity::class,
        DownloadItemEntity::class,
        PlaybackHistoryEntity::class,
        PlaybackReportEntity::class,
        PlaybackQueueEntity::class,
        UnSyncedFirestoreItemEntity::class
    ],
    version = 7
)
@TypeConverters(Converters::class)
abstract class MediaDatabase : RoomDatabase() {

    abstract fun episodesDao(): EpisodesDao

    abstract fun downloadsDao(): DownloadsDao

    abstract fun reportDao(): ReportsDao

    abstract fun playbackQueueDao(): PlaybackQueueDao

    abstract fun playbackHistoryDao(): PlaybackHistoryDao

    abstract fun episodesHistoryDao(): EpisodeHistoryDao

    abstract fun firestoreUnSyncedItemsDao(): UnSyncedFirestoreItemsDao
}
