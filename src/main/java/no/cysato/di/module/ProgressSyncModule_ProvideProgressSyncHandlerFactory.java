/*
 * Supplies the FirestoreProgressSyncHandler by passing thirteen collaborators to
 * ProgressSyncModule's provideProgressSyncHandler. The constructor and create() only store the
 * module and the thirteen providers, so nothing is resolved until get() runs. get() then resolves
 * every provider in a fixed order and hands the results to the static provideProgressSyncHandler,
 * which calls the module and rejects a null result. The handler receives both session stores, the
 * Firestore auth repository, the playback, episode, feed, series and history repositories, the two
 * Firestore playback-history repositories, the playback state dispatcher, the queue controller and
 * a ConflictResolver.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.playback.PlaybackQueueController;
import no.cysato.core.repo.auth.FirestoreAuthRepository;
import no.cysato.core.repo.episode.EpisodesRepository;
import no.cysato.core.repo.feed.FeedRepository;
import no.cysato.core.repo.history.HistoryRepository;
import no.cysato.core.repo.playback.PlaybackRepository;
import no.cysato.core.repo.series.SeriesRepository;
import no.cysato.core.session.FirestoreSessionStore;
import no.cysato.core.session.SessionStore;
import no.cysato.data.firestore.playback.history.FirestorePlaybackHistoryRepository;
import no.cysato.data.firestore.playback.history.FirestoreUnSyncedItemsRepository;
import no.cysato.data.playback.PlaybackStateDispatcher;
import no.cysato.data.progresssync.FirestoreProgressSyncHandler;
import no.cysato.utils.firestore.ConflictResolver;

public final class ProgressSyncModule_ProvideProgressSyncHandlerFactory implements Factory<FirestoreProgressSyncHandler> {
  /**
   * The module instance is held so that get() can call its instance method; the module is not
   * itself one of the providers.
   */
  private final ProgressSyncModule module;

  /**
   * SessionStore and FirestoreSessionStore are separate types with separate providers, so changing
   * the binding for one does not affect the other.
   */
  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<FirestoreSessionStore> firestoreSessionStoreProvider;

  private final Provider<FirestoreAuthRepository> firestoreAuthRepositoryProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  /**
   * The type is the plain EpisodesRepository, so the handler receives whatever binding the graph
   * holds for that type as its localEpisodesRepository argument.
   */
  private final Provider<EpisodesRepository> localEpisodesRepositoryProvider;

  /**
   * These two types match what ProgressSyncModule's providePlaybackHistoryRepository and
   * provideFirestoreUnSyncedItemsRepository return.
   */
  private final Provider<FirestorePlaybackHistoryRepository> firestorePlaybackHistoryRepositoryProvider;

  private final Provider<FirestoreUnSyncedItemsRepository> firestoreUnSyncedItemsRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<SeriesRepository> seriesRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<PlaybackStateDispatcher> playbackStateDispatcherProvider;

  private final Provider<PlaybackQueueController> playbackQueueControllerProvider;

  /**
   * The ConflictResolver is passed straight through; this factory applies no conflict policy
   * itself.
   */
  private final Provider<ConflictResolver> conflictResolverProvider;

  /**
   * Every parameter has a distinct type, so any edit that pairs a provider with the wrong field or
   * argument fails to compile instead of wiring the wrong object.
   */
  public ProgressSyncModule_ProvideProgressSyncHandlerFactory(ProgressSyncModule module,
      Provider<SessionStore> sessionStoreProvider,
      Provider<FirestoreSessionStore> firestoreSessionStoreProvider,
      Provider<FirestoreAuthRepository> firestoreAuthRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<EpisodesRepository> localEpisodesRepositoryProvider,
      Provider<FirestorePlaybackHistoryRepository> firestorePlaybackHistoryRepositoryProvider,
      Provider<FirestoreUnSyncedItemsRepository> firestoreUnSyncedItemsRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<PlaybackStateDispatcher> playbackStateDispatcherProvider,
      Provider<PlaybackQueueController> playbackQueueControllerProvider,
      Provider<ConflictResolver> conflictResolverProvider) {
    this.module = module;
    this.sessionStoreProvider = sessionStoreProvider;
    this.firestoreSessionStoreProvider = firestoreSessionStoreProvider;
    this.firestoreAuthRepositoryProvider = firestoreAuthRepositoryProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.localEpisodesRepositoryProvider = localEpisodesRepositoryProvider;
    this.firestorePlaybackHistoryRepositoryProvider = firestorePlaybackHistoryRepositoryProvider;
    this.firestoreUnSyncedItemsRepositoryProvider = firestoreUnSyncedItemsRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.seriesRepositoryProvider = seriesRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.playbackStateDispatcherProvider = playbackStateDispatcherProvider;
    this.playbackQueueControllerProvider = playbackQueueControllerProvider;
    this.conflictResolverProvider = conflictResolverProvider;
  }

  @Override
  public FirestoreProgressSyncHandler get() {
    // Arguments resolve left to right, from sessionStore through conflictResolver; if one provider
    // throws, the later ones are never asked and the module is not called. Each get() repeats all
    // thirteen resolutions and the module call.
    return provideProgressSyncHandler(module, sessionStoreProvider.get(), firestoreSessionStoreProvider.get(), firestoreAuthRepositoryProvider.get(), playbackRepositoryProvider.get(), localEpisodesRepositoryProvider.get(), firestorePlaybackHistoryRepositoryProvider.get(), firestoreUnSyncedItemsRepositoryProvider.get(), feedRepositoryProvider.get(), seriesRepositoryProvider.get(), historyRepositoryProvider.get(), playbackStateDispatcherProvider.get(), playbackQueueControllerProvider.get(), conflictResolverProvider.get());
  }

  public static ProgressSyncModule_ProvideProgressSyncHandlerFactory create(
      ProgressSyncModule module, Provider<SessionStore> sessionStoreProvider,
      Provider<FirestoreSessionStore> firestoreSessionStoreProvider,
      Provider<FirestoreAuthRepository> firestoreAuthRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<EpisodesRepository> localEpisodesRepositoryProvider,
      Provider<FirestorePlaybackHistoryRepository> firestorePlaybackHistoryRepositoryProvider,
      Provider<FirestoreUnSyncedItemsRepository> firestoreUnSyncedItemsRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<PlaybackStateDispatcher> playbackStateDispatcherProvider,
      Provider<PlaybackQueueController> playbackQueueControllerProvider,
      Provider<ConflictResolver> conflictResolverProvider) {
    // create() only forwards to the constructor, passing the same arguments in the same order.
    return new ProgressSyncModule_ProvideProgressSyncHandlerFactory(module, sessionStoreProvider, firestoreSessionStoreProvider, firestoreAuthRepositoryProvider, playbackRepositoryProvider, localEpisodesRepositoryProvider, firestorePlaybackHistoryRepositoryProvider, firestoreUnSyncedItemsRepositoryProvider, feedRepositoryProvider, seriesRepositoryProvider, historyRepositoryProvider, playbackStateDispatcherProvider, playbackQueueControllerProvider, conflictResolverProvider);
  }

  public static FirestoreProgressSyncHandler provideProgressSyncHandler(
      ProgressSyncModule instance, SessionStore sessionStore,
      FirestoreSessionStore firestoreSessionStore,
      FirestoreAuthRepository firestoreAuthRepository, PlaybackRepository playbackRepository,
      EpisodesRepository localEpisodesRepository,
      FirestorePlaybackHistoryRepository firestorePlaybackHistoryRepository,
      FirestoreUnSyncedItemsRepository firestoreUnSyncedItemsRepository,
      FeedRepository feedRepository, SeriesRepository seriesRepository,
      HistoryRepository historyRepository, PlaybackStateDispatcher playbackStateDispatcher,
      PlaybackQueueController playbackQueueController, ConflictResolver conflictResolver) {
    // The static form accepts already resolved instances, so a handler can be built without any
    // providers; a null return from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProgressSyncHandler(sessionStore, firestoreSessionStore, firestoreAuthRepository, playbackRepository, localEpisodesRepository, firestorePlaybackHistoryRepository, firestoreUnSyncedItemsRepository, feedRepository, seriesRepository, historyRepository, playbackStateDispatcher, playbackQueueController, conflictResolver));
  }
}
