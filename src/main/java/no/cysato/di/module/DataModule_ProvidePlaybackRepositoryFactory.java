/*
 * Supplies a PlaybackRepository built by DataModule from a PlaybackHistoryDao and a
 * PlaybackStateDispatcher. create stores the module and both providers. get() resolves both
 * dependencies and hands them to the static providePlaybackRepository, which calls the module and
 * refuses a null result. Every get() repeats the lookups and the module call.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.repo.playback.PlaybackRepository;
import no.cysato.data.db.dao.PlaybackHistoryDao;
import no.cysato.data.playback.PlaybackStateDispatcher;

public final class DataModule_ProvidePlaybackRepositoryFactory
    implements Factory<PlaybackRepository> {
  private final DataModule module;

  private final Provider<PlaybackHistoryDao> playbackHistoryDaoProvider;

  /**
   * The state dispatcher is kept separate from the DAO and is resolved through its own provider.
   */
  private final Provider<PlaybackStateDispatcher> stateDispatcherProvider;

  public DataModule_ProvidePlaybackRepositoryFactory(
      DataModule module,
      Provider<PlaybackHistoryDao> playbackHistoryDaoProvider,
      Provider<PlaybackStateDispatcher> stateDispatcherProvider) {
    this.module = module;
    this.playbackHistoryDaoProvider = playbackHistoryDaoProvider;
    this.stateDispatcherProvider = stateDispatcherProvider;
  }

  @Override
  public PlaybackRepository get() {
    // Arguments are evaluated left to right, so the DAO is resolved before the state dispatcher on
    // every call.
    return providePlaybackRepository(
        module, playbackHistoryDaoProvider.get(), stateDispatcherProvider.get());
  }

  public static DataModule_ProvidePlaybackRepositoryFactory create(
      DataModule module,
      Provider<PlaybackHistoryDao> playbackHistoryDaoProvider,
      Provider<PlaybackStateDispatcher> stateDispatcherProvider) {
    return new DataModule_ProvidePlaybackRepositoryFactory(
        module, playbackHistoryDaoProvider, stateDispatcherProvider);
  }

  public static PlaybackRepository providePlaybackRepository(
      DataModule instance,
      PlaybackHistoryDao playbackHistoryDao,
      PlaybackStateDispatcher stateDispatcher) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.providePlaybackRepository(playbackHistoryDao, stateDispatcher));
  }
}
