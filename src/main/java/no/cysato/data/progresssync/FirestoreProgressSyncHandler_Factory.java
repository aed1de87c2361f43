/*
 * Builds FirestoreProgressSyncHandler objects from thirteen providers. They cover session stores,
 * Firestore authentication, local and Firestore-backed repositories, the playback state
 * dispatcher, the queue controller and a conflict resolver. The constructor or create captures the
 * providers and leaves them unresolved. get() asks each provider for one value and passes all
 * thirteen to newInstance, which invokes the handler's constructor. Every dependency is passed by
 * position, so the fields, constructor, create, get and newInstance must all keep the order of the
 * handler's constructor parameters.
 */
package no.cysato.data.progresssync;

import dagger.internal.Factory;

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
import no.cysato.utils.firestore.ConflictResolver;

public final class FirestoreProgressSyncHandler_Factory implements Factory<FirestoreProgressSyncHandler> {
  /**
   * This SessionStore and the FirestoreSessionStore below are supplied separately. The handler
   * receives them as its first and second arguments.
   */
  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<FirestoreSessionStore> firestoreSessionStoreProvider;

  private final Provider<FirestoreAuthRepository> firestoreAuthRepositoryProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  /**
   * The type is the general EpisodesRepository, so the binding behind this provider decides which
   * implementation the handler receives.
   */
  private final Provider<EpisodesRepository> localEpisodesRepositoryProvider;

  /**
   * This field and the next are concrete types from the firestore data package, not core
   * interfaces. Their providers must yield exactly those classes.
   */
  private final Provider<FirestorePlaybackHistoryRepository> firestorePlaybackHistoryRepositoryProvider;

  private final Provider<FirestoreUnSyncedItemsRepository> firestoreUnSyncedItemsRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<SeriesRepository> seriesRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  /**
   * Same PlaybackStateDispatcher type the playback trackers depend on. Whether they share one
   * instance depends on this provider's scope.
   */
  private final Provider<PlaybackStateDispatcher> playbackStateDispatcherProvider;

  private final Provider<PlaybackQueueController> playbackQueueControllerProvider;

  /**
   * Last in every parameter list, so a new dependency added after it must also go last in get()
   * and newInstance, or everywhere in matching order.
   */
  private final Provider<ConflictResolver> conflictResolverProvider;

  /**
   * Stores the thirteen providers without calling them, so building the factory never constructs
   * any dependency. A null provider would only surface as a NullPointerException when get()
   * dereferences it.
   */
  public FirestoreProgressSyncHandler_Factory(Provider<SessionStore> sessionStoreProvider,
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
    // Calls the providers left to right, from sessionStoreProvider to conflictResolverProvider,
    // once each per call. If a provider throws, construction stops and no handler is created. Each
    // successful call returns a new handler.
    return newInstance(sessionStoreProvider.get(), firestoreSessionStoreProvider.get(), firestoreAuthRepositoryProvider.get(), playbackRepositoryProvider.get(), localEpisodesRepositoryProvider.get(), firestorePlaybackHistoryRepositoryProvider.get(), firestoreUnSyncedItemsRepositoryProvider.get(), feedRepositoryProvider.get(), seriesRepositoryProvider.get(), historyRepositoryProvider.get(), playbackStateDispatcherProvider.get(), playbackQueueControllerProvider.get(), conflictResolverProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same thirteen providers in the same order.
   */
  public static FirestoreProgressSyncHandler_Factory create(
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
    return new FirestoreProgressSyncHandler_Factory(sessionStoreProvider, firestoreSessionStoreProvider, firestoreAuthRepositoryProvider, playbackRepositoryProvider, localEpisodesRepositoryProvider, firestorePlaybackHistoryRepositoryProvider, firestoreUnSyncedItemsRepositoryProvider, feedRepositoryProvider, seriesRepositoryProvider, historyRepositoryProvider, playbackStateDispatcherProvider, playbackQueueControllerProvider, conflictResolverProvider);
  }

  /**
   * Direct construction path for callers that already hold all thirteen dependencies. It performs
   * no checks of its own.
   */
  public static FirestoreProgressSyncHandler newInstance(SessionStore sessionStore,
      FirestoreSessionStore firestoreSessionStore,
      FirestoreAuthRepository firestoreAuthRepository, PlaybackRepository playbackRepository,
      EpisodesRepository localEpisodesRepository,
      FirestorePlaybackHistoryRepository firestorePlaybackHistoryRepository,
      FirestoreUnSyncedItemsRepository firestoreUnSyncedItemsRepository,
      FeedRepository feedRepository, SeriesRepository seriesRepository,
      HistoryRepository historyRepository, PlaybackStateDispatcher playbackStateDispatcher,
      PlaybackQueueController playbackQueueController, ConflictResolver conflictResolver) {
    // Forwards the arguments unchanged and in order. If the handler's constructor signature
    // changes, this call and every parameter list above must change with it.
    return new FirestoreProgressSyncHandler(sessionStore, firestoreSessionStore, firestoreAuthRepository, playbackRepository, localEpisodesRepository, firestorePlaybackHistoryRepository, firestoreUnSyncedItemsRepository, feedRepository, seriesRepository, historyRepository, playbackStateDispatcher, playbackQueueController, conflictResolver);
  }
}
