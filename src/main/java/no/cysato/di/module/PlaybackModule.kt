/*
 * Assembles the ExoPlayer-based playback stack. A singleton ExoPlayerPlaybackHandler gets the
 * flavor's stream OkHttpClient and the image loader, and the singleton PlaybackController wraps
 * it. The handler's stateDispatcher is exported as a binding, so the history, queue-end and
 * downloads-end trackers and DataModule's PlaybackRepository all read state from that handler.
 * Queue management runs through a singleton controller over a persistent, DAO-backed queue.
 * Trackers are unscoped, so each injection constructs a new one.
 */
package no.cysato.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import no.cysato.core.interactor.download.DownloadController
import no.cysato.core.interactor.playback.PlaybackController
import no.cysato.core.interactor.playback.PlaybackQueueController
import no.cysato.core.repo.download.DownloadsRepository
import no.cysato.core.repo.episode.EpisodesRepository
import no.cysato.core.repo.playback.PlaybackQueue
import no.cysato.core.repo.playback.PlaybackRepository
import no.cysato.core.repo.series.SeriesRepository
import no.cysato.core.session.SessionStore
import no.cysato.data.db.dao.PlaybackQueueDao
import no.cysato.data.playback.EpisodesPlaybackQueueController
import no.cysato.data.playback.ExoPlayerPlaybackController
import no.cysato.data.playback.ExoPlayerPlaybackHandler
import no.cysato.data.playback.PersistentPlaybackQueue
import no.cysato.data.playback.PlaybackDownloadsEndEventTracker
import no.cysato.data.playback.PlaybackHistoryTracker
import no.cysato.data.playback.PlaybackQueueEndEventTracker
import no.cysato.data.playback.PlaybackStateDispatcher
import no.cysato.data.playback.StreamPlaybackHttpClientHolder
import no.cysato.presentation.common.content.image.ImageLoader

@Module(
    includes = [PlaybackFlavorModule::class]
)
class PlaybackModule {

    @Provides
    @Singleton
    fun providePlaybackHandler(
        context: Context,
        clientHolder: StreamPlaybackHttpClientHolder,
        imageLoader: ImageLoader
    ): ExoPlayerPlaybackHandler {
        // Only the OkHttpClient is taken out of the holder; the handler never receives the holder
        // itself.
        return ExoPlayerPlaybackHandler(context, clientHolder.okHttpClient, imageLoader)
    }

    @Provides
    @Singleton
    fun providePlaybackController(
        context: Context,
        playbackHandler: ExoPlayerPlaybackHandler,
        sessionStore: SessionStore
    ): PlaybackController {
        return ExoPlayerPlaybackController(context, playbackHandler, sessionStore)
    }

    /**
     * Combines the session, the persistent queue and the series, episodes and downloads
     * repositories. SeriesRepository has to be bound by another module in the same component, or
     * the graph will not compile.
     */
    @Provides
    @Singleton
    fun providePlaybackQueueController(
        sessionStore: SessionStore,
        playbackQueue: PlaybackQueue,
        seriesRepository: SeriesRepository,
        episodesRepository: EpisodesRepository,
        downloadsRepository: DownloadsRepository
    ): PlaybackQueueController {
        return EpisodesPlaybackQueueController(
            sessionStore,
            playbackQueue,
            seriesRepository,
            episodesRepository,
            downloadsRepository
        )
    }

    @Provides
    @Singleton
    fun providePlaybackQueue(playbackQueueDao: PlaybackQueueDao): PlaybackQueue {
        return PersistentPlaybackQueue(playbackQueueDao)
    }

    /**
     * Reads the dispatcher off the singleton handler rather than constructing one, which ties
     * every dispatcher consumer to the same handler that the PlaybackController wraps.
     */
    @Provides
    fun providePlaybackStateDispatcher(playbackHandler: ExoPlayerPlaybackHandler): PlaybackStateDispatcher {
        return playbackHandler.stateDispatcher
    }

    @Provides
    fun providePlaybackHistoryTracker(
        stateDispatcher: PlaybackStateDispatcher,
        playbackRepository: PlaybackRepository
    ): PlaybackHistoryTracker {
        return PlaybackHistoryTracker(stateDispatcher, playbackRepository)
    }

    /**
     * Needs the controller, the repository and the queue alongside the state dispatcher; a new
     * tracker is built for each injection site.
     */
    @Provides
    fun providePlaybackQueueEndEventTracker(
        stateDispatcher: PlaybackStateDispatcher,
        playbackController: PlaybackController,
        playbackRepository: PlaybackRepository,
        playbackQueue: PlaybackQueue
    ): PlaybackQueueEndEventTracker {
        return PlaybackQueueEndEventTracker(
            stateDispatcher, playbackController, playbackRepository, playbackQueue
        )
    }

    @Provides
    fun providePlaybackDownloadsEndEventTracker(
        stateDispatcher: PlaybackStateDispatcher,
        downloadController: DownloadController
    ): PlaybackDownloadsEndEventTracker {
        return PlaybackDownloadsEndEventTracker(stateDispatcher, downloadController)
    }

}
