/*
 * Produces a PlaybackController by resolving a Context, an ExoPlayerPlaybackHandler and a
 * SessionStore from their providers and passing all three to
 * PlaybackModule.providePlaybackController. The factory stores only the module and the providers,
 * so dependencies are looked up when get() runs, not at construction. The static helper enforces
 * Dagger's non-null rule on the module's result.
 */
package no.cysato.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.playback.PlaybackController;
import no.cysato.core.session.SessionStore;
import no.cysato.data.playback.ExoPlayerPlaybackHandler;

public final class PlaybackModule_ProvidePlaybackControllerFactory implements Factory<PlaybackController> {
  private final PlaybackModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ExoPlayerPlaybackHandler> playbackHandlerProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  /**
   * Constructing the factory touches no provider, so it can be wired before any of the three
   * dependencies can be built.
   */
  public PlaybackModule_ProvidePlaybackControllerFactory(PlaybackModule module,
      Provider<Context> contextProvider, Provider<ExoPlayerPlaybackHandler> playbackHandlerProvider,
      Provider<SessionStore> sessionStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.playbackHandlerProvider = playbackHandlerProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public PlaybackController get() {
    // Java evaluates the arguments left to right: the context is obtained first, then the playback
    // handler, then the session store. A provider that throws stops the later ones from being
    // asked.
    return providePlaybackController(module, contextProvider.get(), playbackHandlerProvider.get(), sessionStoreProvider.get());
  }

  public static PlaybackModule_ProvidePlaybackControllerFactory create(PlaybackModule module,
      Provider<Context> contextProvider, Provider<ExoPlayerPlaybackHandler> playbackHandlerProvider,
      Provider<SessionStore> sessionStoreProvider) {
    return new PlaybackModule_ProvidePlaybackControllerFactory(module, contextProvider, playbackHandlerProvider, sessionStoreProvider);
  }

  public static PlaybackController providePlaybackController(PlaybackModule instance,
      Context context, ExoPlayerPlaybackHandler playbackHandler, SessionStore sessionStore) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackController(context, playbackHandler, sessionStore));
  }
}
