package no.cysato.data.db

import androidx.room.RoomDatabase
import no.cysato.data.db.dao.DownloadsDao
import no.cysato.data.db.dao.EpisodeHistoryDao
import no.cysato.data.db.dao.EpisodesDao
import no.cysato.data.db.dao.PlaybackHistoryDao
import no.cysato.data.db.dao.PlaybackQueueDao
import no.cysato.data.db.dao.ReportsDao
import no.cysato.data.db.dao.UnSyncedFirestoreItemsDao

/**
 * Room supplies the implementation and each DAO instance. Upgrades between schema versions rely on
 * the Migration objects in MigrationsKt.
 */
abstract class MediaDatabase : RoomDatabase() {

    abstract fun episodesDao(): EpisodesDao

    abstract fun downloadsDao(): DownloadsDao

    abstract fun reportDao(): ReportsDao

    abstract fun playbackQueueDao(): PlaybackQueueDao

    abstract fun playbackHistoryDao(): PlaybackHistoryDao

    abstract fun episodesHistoryDao(): EpisodeHistoryDao

    abstract fun firestoreUnSyncedItemsDao(): UnSyncedFirestoreItemsDao
}
