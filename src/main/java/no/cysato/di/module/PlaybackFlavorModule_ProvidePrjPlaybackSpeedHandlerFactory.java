/*
 * Wraps PlaybackFlavorModule.providePrjPlaybackSpeedHandler as a Dagger factory with no other
 * dependencies; get() only forwards to the static helper, which throws NullPointerException if the
 * module returns null.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.cysato.core.interactor.playback.PlaybackSpeedHandler;

public final class PlaybackFlavorModule_ProvidePrjPlaybackSpeedHandlerFactory implements Factory<PlaybackSpeedHandler> {
  private final PlaybackFlavorModule module;

  public PlaybackFlavorModule_ProvidePrjPlaybackSpeedHandlerFactory(PlaybackFlavorModule module) {
    this.module = module;
  }

  @Override
  public PlaybackSpeedHandler get() {
    return providePrjPlaybackSpeedHandler(module);
  }

  public static PlaybackFlavorModule_ProvidePrjPlaybackSpeedHandlerFactory create(
      PlaybackFlavorModule module) {
    return new PlaybackFlavorModule_ProvidePrjPlaybackSpeedHandlerFactory(module);
  }

  /**
   * Being static, this lets a caller that holds a module instance get the handler without building
   * a factory object.
   */
  public static PlaybackSpeedHandler providePrjPlaybackSpeedHandler(PlaybackFlavorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePrjPlaybackSpeedHandler());
  }
}
