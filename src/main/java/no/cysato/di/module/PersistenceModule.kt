/*
 * Creates the single Room MediaDatabase stored as media.db and exposes each of its DAOs for
 * injection. The database is a singleton while the DAO providers are unscoped, so every DAO
 * request asks that one database for its DAO.
 */
package no.cysato.di.module

import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import no.cysato.data.db.MIGRATION_1_2
import no.cysato.data.db.MIGRATION_2_3
import no.cysato.data.db.MIGRATION_3_4
import no.cysato.data.db.MIGRATION_4_5
import no.cysato.data.db.MIGRATION_5_6
import no.cysato.data.db.MIGRATION_6_7
import no.cysato.data.db.MediaDatabase
import no.cysato.data.db.dao.DownloadsDao
import no.cysato.data.db.dao.EpisodeHistoryDao
import no.cysato.data.db.dao.EpisodesDao
import no.cysato.data.db.dao.PlaybackHistoryDao
import no.cysato.data.db.dao.PlaybackQueueDao
import no.cysato.data.db.dao.ReportsDao
import no.cysato.data.db.dao.UnSyncedFirestoreItemsDao

@Module
class PersistenceModule {

    @Provides
    @Singleton
    fun provideMediaDatabase(context: Context): MediaDatabase {
        // Uses the application context so the singleton database never holds an Activity. Room
        // chains these migration steps from the installed schema version up to the version
        // declared on MediaDatabase. No destructive fallback is configured, so an upgrade that no
        // chain covers makes opening the database fail.
        return Room.databaseBuilder(context.applicationContext, MediaDatabase::class.java, "media.db")
            .addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7
            )
            .build()
    }

    @Provides
    fun provideEpisodesDao(db: MediaDatabase): EpisodesDao {
        return db.episodesDao()
    }

    @Provides
    fun provideDownloadsDao(db: MediaDatabase): DownloadsDao {
        return db.downloadsDao()
    }

    @Provides
    fun providePlaybackHistoryDao(db: MediaDatabase): PlaybackHistoryDao {
        return db.playbackHistoryDao()
    }

    @Provides
    fun providePlaybackQueueDao(db: MediaDatabase): PlaybackQueueDao {
        return db.playbackQueueDao()
    }

    @Provides
    fun provideEpisodeHistoryDao(db: MediaDatabase): EpisodeHistoryDao {
        return db.episodesHistoryDao()
    }

    @Provides
    fun provideReportDao(db: MediaDatabase): ReportsDao {
        return db.reportDao()
    }

    @Provides
    fun provideFirestoreUnSyncedItemsDao(db: MediaDatabase): UnSyncedFirestoreItemsDao {
        return db.firestoreUnSyncedItemsDao()
    }

}
