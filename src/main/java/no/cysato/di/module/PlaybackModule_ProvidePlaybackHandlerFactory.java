/*
 * Supplies an ExoPlayerPlaybackHandler built by PlaybackModule.providePlaybackHandler from a
 * Context, a StreamPlaybackHttpClientHolder and an ImageLoader. The holder and image loader types
 * are the ones produced by the PlaybackFlavorModule and PresentationContentModule factories in
 * this package.
 */
package no.cysato.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.playback.ExoPlayerPlaybackHandler;
import no.cysato.data.playback.StreamPlaybackHttpClientHolder;
import no.cysato.presentation.common.content.image.ImageLoader;

public final class PlaybackModule_ProvidePlaybackHandlerFactory implements Factory<ExoPlayerPlaybackHandler> {
  private final PlaybackModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StreamPlaybackHttpClientHolder> clientHolderProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public PlaybackModule_ProvidePlaybackHandlerFactory(PlaybackModule module,
      Provider<Context> contextProvider,
      Provider<StreamPlaybackHttpClientHolder> clientHolderProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientHolderProvider = clientHolderProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public ExoPlayerPlaybackHandler get() {
    // The context, holder and image loader are fetched in that order on every call, then handed to
    // the static helper.
    return providePlaybackHandler(module, contextProvider.get(), clientHolderProvider.get(), imageLoaderProvider.get());
  }

  public static PlaybackModule_ProvidePlaybackHandlerFactory create(PlaybackModule module,
      Provider<Context> contextProvider,
      Provider<StreamPlaybackHttpClientHolder> clientHolderProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new PlaybackModule_ProvidePlaybackHandlerFactory(module, contextProvider, clientHolderProvider, imageLoaderProvider);
  }

  /**
   * Dagger's precondition check throws NullPointerException if the module returns null, so callers
   * never receive a null handler.
   */
  public static ExoPlayerPlaybackHandler providePlaybackHandler(PlaybackModule instance,
      Context context, StreamPlaybackHttpClientHolder clientHolder, ImageLoader imageLoader) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackHandler(context, clientHolder, imageLoader));
  }
}
