/*
 * Provides a PlaybackHistoryTracker by combining a PlaybackStateDispatcher with a
 * PlaybackRepository through PlaybackModule.providePlaybackHistoryTracker. get() resolves both
 * inputs at call time, and the static helper rejects a null tracker. The dispatcher type is the
 * one PlaybackModule_ProvidePlaybackStateDispatcherFactory builds from the playback handler.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.repo.playback.PlaybackRepository;
import no.cysato.data.playback.PlaybackHistoryTracker;
import no.cysato.data.playback.PlaybackStateDispatcher;

public final class PlaybackModule_ProvidePlaybackHistoryTrackerFactory implements Factory<PlaybackHistoryTracker> {
  private final PlaybackModule module;

  private final Provider<PlaybackStateDispatcher> stateDispatcherProvider;

  /**
   * The provider is named after the repository type, while the static helper calls the same value
   * playbackHistory; both refer to the one PlaybackRepository passed to the module.
   */
  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  public PlaybackModule_ProvidePlaybackHistoryTrackerFactory(PlaybackModule module,
      Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider) {
    this.module = module;
    this.stateDispatcherProvider = stateDispatcherProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
  }

  @Override
  public PlaybackHistoryTracker get() {
    // The dispatcher is resolved before the repository because Java evaluates arguments left to
    // right.
    return providePlaybackHistoryTracker(module, stateDispatcherProvider.get(), playbackRepositoryProvider.get());
  }

  public static PlaybackModule_ProvidePlaybackHistoryTrackerFactory create(PlaybackModule module,
      Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider) {
    return new PlaybackModule_ProvidePlaybackHistoryTrackerFactory(module, stateDispatcherProvider, playbackRepositoryProvider);
  }

  public static PlaybackHistoryTracker providePlaybackHistoryTracker(PlaybackModule instance,
      PlaybackStateDispatcher stateDispatcher, PlaybackRepository playbackHistory) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackHistoryTracker(stateDispatcher, playbackHistory));
  }
}
