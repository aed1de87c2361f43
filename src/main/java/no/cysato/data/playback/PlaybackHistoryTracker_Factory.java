/*
 * Creates PlaybackHistoryTracker objects from a PlaybackStateDispatcher provider and a
 * PlaybackRepository provider. Construction is deferred: the providers are stored and resolved
 * only inside get(), which passes the results to newInstance.
 */
package no.cysato.data.playback;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.repo.playback.PlaybackRepository;

public final class PlaybackHistoryTracker_Factory implements Factory<PlaybackHistoryTracker> {
  private final Provider<PlaybackStateDispatcher> stateDispatcherProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  public PlaybackHistoryTracker_Factory(
      Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider) {
    this.stateDispatcherProvider = stateDispatcherProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
  }

  @Override
  public PlaybackHistoryTracker get() {
    // Every call produces a new tracker. Whether trackers share dependencies is decided by the
    // providers, not here.
    return newInstance(stateDispatcherProvider.get(), playbackRepositoryProvider.get());
  }

  public static PlaybackHistoryTracker_Factory create(
      Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider) {
    return new PlaybackHistoryTracker_Factory(stateDispatcherProvider, playbackRepositoryProvider);
  }

  /**
   * Argument order mirrors the tracker constructor: dispatcher first, then repository.
   */
  public static PlaybackHistoryTracker newInstance(PlaybackStateDispatcher stateDispatcher,
      PlaybackRepository playbackRepository) {
    return new PlaybackHistoryTracker(stateDispatcher, playbackRepository);
  }
}
