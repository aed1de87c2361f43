/*
 * Derives a PlaybackStateDispatcher from the ExoPlayerPlaybackHandler through
 * PlaybackModule.providePlaybackStateDispatcher. The history, downloads-end and queue-end tracker
 * factories in this package all take this dispatcher type, so it connects the player handler to
 * those trackers. get() resolves the handler at call time, and the static helper rejects null.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.playback.ExoPlayerPlaybackHandler;
import no.cysato.data.playback.PlaybackStateDispatcher;

public final class PlaybackModule_ProvidePlaybackStateDispatcherFactory implements Factory<PlaybackStateDispatcher> {
  private final PlaybackModule module;

  private final Provider<ExoPlayerPlaybackHandler> playbackHandlerProvider;

  public PlaybackModule_ProvidePlaybackStateDispatcherFactory(PlaybackModule module,
      Provider<ExoPlayerPlaybackHandler> playbackHandlerProvider) {
    this.module = module;
    this.playbackHandlerProvider = playbackHandlerProvider;
  }

  @Override
  public PlaybackStateDispatcher get() {
    // The handler is fetched at call time, so creating the player handler waits until a dispatcher
    // is requested.
    return providePlaybackStateDispatcher(module, playbackHandlerProvider.get());
  }

  public static PlaybackModule_ProvidePlaybackStateDispatcherFactory create(PlaybackModule module,
      Provider<ExoPlayerPlaybackHandler> playbackHandlerProvider) {
    return new PlaybackModule_ProvidePlaybackStateDispatcherFactory(module, playbackHandlerProvider);
  }

  public static PlaybackStateDispatcher providePlaybackStateDispatcher(PlaybackModule instance,
      ExoPlayerPlaybackHandler playbackHandler) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackStateDispatcher(playbackHandler));
  }
}
