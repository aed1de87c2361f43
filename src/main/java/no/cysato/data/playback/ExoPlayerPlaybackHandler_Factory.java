/*
 * Builds ExoPlayerPlaybackHandler objects for Dagger from an Android Context, an OkHttpClient and
 * an ImageLoader. get() pulls one value from each provider in that order and passes them to
 * newInstance, which calls the handler constructor. The same handler type is consumed by the
 * playback controller factory and the service injector.
 */
package no.cysato.data.playback;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.presentation.common.content.image.ImageLoader;

import okhttp3.OkHttpClient;

public final class ExoPlayerPlaybackHandler_Factory implements Factory<ExoPlayerPlaybackHandler> {
  /**
   * All three provider fields are final and set only in the constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public ExoPlayerPlaybackHandler_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public ExoPlayerPlaybackHandler get() {
    // A new handler is constructed on every call, so sharing one handler between the controller
    // and the service depends on the provider that wraps this factory.
    return newInstance(contextProvider.get(), okHttpClientProvider.get(), imageLoaderProvider.get());
  }

  public static ExoPlayerPlaybackHandler_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new ExoPlayerPlaybackHandler_Factory(contextProvider, okHttpClientProvider, imageLoaderProvider);
  }

  /**
   * Argument order must match the handler constructor: context, HTTP client, image loader.
   */
  public static ExoPlayerPlaybackHandler newInstance(Context context, OkHttpClient okHttpClient,
      ImageLoader imageLoader) {
    return new ExoPlayerPlaybackHandler(context, okHttpClient, imageLoader);
  }
}
