/*
 * Registers the data layer with Dagger: a preference-backed session store, the download
 * repository, controller and queue, and repositories for playback history, episodes, episode
 * history and user reports. Singleton bindings are built once per component and shared, so one
 * DownloadsRepository serves the controller directly and serves the download queue handler through
 * PersistentDownloadQueue. Unscoped bindings give each injection a new object, though those
 * objects wrap shared pieces such as DAOs from the singleton database.
 */
package no.cysato.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import no.cysato.core.interactor.download.DownloadController
import no.cysato.core.repo.download.DownloadsRepository
import no.cysato.core.repo.download.DownloadsRepositoryParams
import no.cysato.core.repo.episode.EpisodesRepository
import no.cysato.core.repo.history.HistoryRepository
import no.cysato.core.repo.playback.PlaybackRepository
import no.cysato.core.repo.userreport.UserReportRepository
import no.cysato.core.session.SessionStore
import no.cysato.data.common.PropertiesManager
import no.cysato.data.db.dao.DownloadsDao
import no.cysato.data.db.dao.EpisodeHistoryDao
import no.cysato.data.db.dao.EpisodesDao
import no.cysato.data.db.dao.PlaybackHistoryDao
import no.cysato.data.download.DefaultDownloadController
import no.cysato.data.download.DefaultDownloadsRepository
import no.cysato.data.download.DownloadProgressDispatcher
import no.cysato.data.download.DownloadQueue
import no.cysato.data.download.DownloadScheduler
import no.cysato.data.download.DownloadStorageManager
import no.cysato.data.download.FlavorDownloadsRepositoryParams
import no.cysato.data.download.PersistentDownloadQueue
import no.cysato.data.episode.LocalEpisodesRepository
import no.cysato.data.playback.DefaultPlaybackRepository
import no.cysato.data.playback.PlaybackStateDispatcher
import no.cysato.data.recentlyplayed.EpisodeHistoryRepository
import no.cysato.data.session.PrefsSessionStore
import no.cysato.data.userreport.DefaultUserReportRepository

/**
 * Because of these includes, installing DataModule alone also supplies the DAOs, the playback
 * bindings and the flavor bindings that the providers below consume.
 */
@Module(
    includes = [
        PersistenceModule::class,
        PlaybackModule::class,
        DataFlavorModule::class
    ]
)
class DataModule {

    @Provides
    @Singleton
    fun provideSessionStore(context: Context): SessionStore {
        return PrefsSessionStore(context)
    }

    /**
     * Its progress dispatcher is the singleton DownloadProgressHandler from DownloadsModule, so
     * this repository and the download queue handler hold the same object.
     */
    @Provides
    @Singleton
    fun provideDownloadsRepository(
        downloadProgressDispatcher: DownloadProgressDispatcher,
        downloadsDao: DownloadsDao,
        downloadsRepositoryParams: DownloadsRepositoryParams
    ): DownloadsRepository {
        return DefaultDownloadsRepository(downloadProgressDispatcher, downloadsDao, downloadsRepositoryParams)
    }

    /**
     * Unscoped, so each request builds a new FlavorDownloadsRepositoryParams, and the singleton
     * repository keeps the instance it was built with.
     */
    @Provides
    fun provideDownloadsRepositoryParams(): DownloadsRepositoryParams {
        return FlavorDownloadsRepositoryParams()
    }

    /**
     * Requesting this pulls in the whole download graph: the scheduler needs the queue handler,
     * which needs the download queue, which needs the repository, which is the same instance
     * passed here as the third argument.
     */
    @Provides
    @Singleton
    fun provideDownloadController(
        storageManager: DownloadStorageManager,
        downloadScheduler: DownloadScheduler,
        downloadsRepository: DownloadsRepository
    ): DownloadController {
        return DefaultDownloadController(storageManager, downloadScheduler, downloadsRepository)
    }

    @Provides
    fun provideDownloadStorageManager(context: Context): DownloadStorageManager {
        return DownloadStorageManager(context)
    }

    @Provides
    @Singleton
    fun provideDownloadQueue(downloadsRepository: DownloadsRepository): DownloadQueue {
        return PersistentDownloadQueue(downloadsRepository)
    }

    /**
     * Unscoped, but its state dispatcher is read from the singleton ExoPlayerPlaybackHandler in
     * PlaybackModule.
     */
    @Provides
    fun providePlaybackRepository(
        playbackHistoryDao: PlaybackHistoryDao,
        stateDispatcher: PlaybackStateDispatcher
    ): PlaybackRepository {
        return DefaultPlaybackRepository(playbackHistoryDao, stateDispatcher)
    }

    @Provides
    fun provideEpisodesRepository(episodesDao: EpisodesDao): EpisodesRepository {
        return LocalEpisodesRepository(episodesDao)
    }

    @Provides
    fun provideEpisodeHistoryRepository(episodeHistoryDao: EpisodeHistoryDao): HistoryRepository {
        return EpisodeHistoryRepository(episodeHistoryDao)
    }

    @Provides
    fun provideUserReportRepository(context: Context, propertiesManager: PropertiesManager): UserReportRepository {
        return DefaultUserReportRepository(context, propertiesManager)
    }

}
