/*
 * Builds ExoPlayerPlaybackController objects for Dagger from a Context, an
 * ExoPlayerPlaybackHandler and a SessionStore. get() pulls one value from each provider in that
 * order and passes them to newInstance, which calls the controller constructor. The handler itself
 * comes from its own factory.
 */
package no.cysato.data.playback;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.session.SessionStore;

public final class ExoPlayerPlaybackController_Factory implements Factory<ExoPlayerPlaybackController> {
  /**
   * The three providers are final and set once; no controller instance is kept.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ExoPlayerPlaybackHandler> playbackHandlerProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  public ExoPlayerPlaybackController_Factory(Provider<Context> contextProvider,
      Provider<ExoPlayerPlaybackHandler> playbackHandlerProvider,
      Provider<SessionStore> sessionStoreProvider) {
    this.contextProvider = contextProvider;
    this.playbackHandlerProvider = playbackHandlerProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public ExoPlayerPlaybackController get() {
    // Left-to-right evaluation queries the context provider first and the session store provider
    // last. If the handler provider is not scoped, each controller may get its own handler.
    return newInstance(contextProvider.get(), playbackHandlerProvider.get(), sessionStoreProvider.get());
  }

  public static ExoPlayerPlaybackController_Factory create(Provider<Context> contextProvider,
      Provider<ExoPlayerPlaybackHandler> playbackHandlerProvider,
      Provider<SessionStore> sessionStoreProvider) {
    return new ExoPlayerPlaybackController_Factory(contextProvider, playbackHandlerProvider, sessionStoreProvider);
  }

  /**
   * Static path for callers that already hold all three dependencies.
   */
  public static ExoPlayerPlaybackController newInstance(Context context,
      ExoPlayerPlaybackHandler playbackHandler, SessionStore sessionStore) {
    return new ExoPlayerPlaybackController(context, playbackHandler, sessionStore);
  }
}
