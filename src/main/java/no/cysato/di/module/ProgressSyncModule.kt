/*
 * Supplies the Firestore-backed progress sync objects: session and auth access, playback history
 * and unsynced-item repositories, a conflict resolver and the sync controller. It also builds a
 * handler that combines these with local playback, episode, feed, series and history repositories,
 * and a tracker that links the playback state dispatcher to the controller. The session store and
 * controller are @Singleton, so every consumer in the component shares one instance of each. Every
 * other provider here builds a new object on each injection. Context, the DAO and the local
 * repositories must have bindings elsewhere in the component graph, or Dagger fails the build.
 */
package no.cysato.di.module

import android.content.Context

import dagger.Provides

import javax.inject.Singleton

import dagger.Module

import no.cysato.core.interactor.auth.firestore.FirestoreAuthInteractor
import no.cysato.core.interactor.playback.PlaybackQueueController
import no.cysato.core.interactor.progresssync.ProgressSyncController
import no.cysato.core.repo.auth.FirestoreAuthRepository
import no.cysato.core.repo.episode.EpisodesRepository
import no.cysato.core.repo.feed.FeedRepository
import no.cysato.core.repo.history.HistoryRepository
import no.cysato.core.repo.playback.PlaybackRepository
import no.cysato.core.repo.series.SeriesRepository
import no.cysato.core.session.FirestoreSessionStore
import no.cysato.core.session.SessionStore
import no.cysato.data.auth.firestore.DefaultFirestoreAuthRepository
import no.cysato.data.db.dao.UnSyncedFirestoreItemsDao
import no.cysato.data.firestore.playback.history.DefaultFirestorePlaybackHistoryRepository
import no.cysato.data.firestore.playback.history.DefaultFirestoreUnSyncedItemsRepository
import no.cysato.data.firestore.playback.history.FirestorePlaybackHistoryRepository
import no.cysato.data.firestore.playback.history.FirestoreUnSyncedItemsRepository
import no.cysato.data.playback.PlaybackStateDispatcher
import no.cysato.data.progresssync.FirestoreProgressSyncController
import no.cysato.data.progresssync.FirestoreProgressSyncHandler
import no.cysato.data.progresssync.ProgressSyncScheduler
import no.cysato.data.progresssync.ProgressSyncTracker
import no.cysato.data.session.FirestorePrefsSessionStore
import no.cysato.utils.firestore.ConflictResolver

@Module
class ProgressSyncModule {

    /**
     * This provider is unscoped, so every injection site gets a new interactor. All of them share
     * the singleton FirestoreSessionStore, while each gets its own new auth repository.
     */
    @Provides
    fun provideFirestoreAuthInteractor(
        firestoreSessionStore: FirestoreSessionStore,
        firestoreAuthRepository: FirestoreAuthRepository,
    ): FirestoreAuthInteractor = FirestoreAuthInteractor(firestoreSessionStore, firestoreAuthRepository)

    @Provides
    @Singleton
    fun provideProgressSynchronizationController(progressSyncScheduler: ProgressSyncScheduler): ProgressSyncController =
        FirestoreProgressSyncController(progressSyncScheduler)

    /**
     * This is scoped, so the interactor and each handler read and write one shared session store,
     * built from the component's Context.
     */
    @Provides
    @Singleton
    fun provideFirestoreSessionStore(
        context: Context,
    ): FirestoreSessionStore = FirestorePrefsSessionStore(context)

    /**
     * The provider takes no dependencies and is unscoped, so the interactor and each handler each
     * receive a separate repository object.
     */
    @Provides
    fun provideFirestoreAuthRepository(): FirestoreAuthRepository = DefaultFirestoreAuthRepository()

    @Provides
    fun providePlaybackHistoryRepository(): FirestorePlaybackHistoryRepository =
        DefaultFirestorePlaybackHistoryRepository()

    /**
     * The DAO type needs a binding in the same component; a new repository is built around it on
     * each injection.
     */
    @Provides
    fun provideFirestoreUnSyncedItemsRepository(
        unsyncedFirestoreItemsDao: UnSyncedFirestoreItemsDao,
    ): FirestoreUnSyncedItemsRepository = DefaultFirestoreUnSyncedItemsRepository(unsyncedFirestoreItemsDao)

    @Provides
    fun provideConflictResolver(): ConflictResolver = ConflictResolver()

    /**
     * Arguments are passed by position, so their order must match the FirestoreProgressSyncHandler
     * constructor's parameter order. The handler is unscoped, so each injection gets a new handler
     * with a new conflict resolver and auth repository, while it shares the singleton session
     * store.
     */
    @Provides
    fun provideProgressSyncHandler(
        sessionStore: SessionStore,
        firestoreSessionStore: FirestoreSessionStore,
        firestoreAuthRepository: FirestoreAuthRepository,
        playbackRepository: PlaybackRepository,
        localEpisodesRepository: EpisodesRepository,
        firestorePlaybackHistoryRepository: FirestorePlaybackHistoryRepository,
        firestoreUnSyncedItemsRepository: FirestoreUnSyncedItemsRepository,
        feedRepository: FeedRepository,
        seriesRepository: SeriesRepository,
        historyRepository: HistoryRepository,
        playbackStateDispatcher: PlaybackStateDispatcher,
        playbackQueueController: PlaybackQueueController,
        conflictResolver: ConflictResolver,
    ): FirestoreProgressSyncHandler = FirestoreProgressSyncHandler(
        sessionStore,
        firestoreSessionStore,
        firestoreAuthRepository,
        playbackRepository,
        localEpisodesRepository,
        firestorePlaybackHistoryRepository,
        firestoreUnSyncedItemsRepository,
        feedRepository,
        seriesRepository,
        historyRepository,
        playbackStateDispatcher,
        playbackQueueController,
        conflictResolver,
    )

    /**
     * Each injection creates a new tracker, but every tracker is wired to the single shared
     * controller.
     */
    @Provides
    fun provideProgressSyncTracker(
        stateDispatcher: PlaybackStateDispatcher,
        syncController: ProgressSyncController,
    ): ProgressSyncTracker =
        ProgressSyncTracker(
            stateDispatcher,
            syncController,
        )
}
