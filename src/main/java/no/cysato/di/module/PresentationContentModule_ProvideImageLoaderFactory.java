/*
 * Supplies the ImageLoader by handing an injected Context to
 * PresentationContentModule.provideImageLoader, with Dagger's null check applied to the result.
 * The ExoPlayerPlaybackHandler factory in this package consumes this type.
 */
package no.cysato.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.presentation.common.content.image.ImageLoader;

public final class PresentationContentModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final PresentationContentModule module;

  private final Provider<Context> contextProvider;

  public PresentationContentModule_ProvideImageLoaderFactory(PresentationContentModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    // The Context is obtained on each call and nothing is cached, so each get() asks the module
    // for an image loader again.
    return provideImageLoader(module, contextProvider.get());
  }

  public static PresentationContentModule_ProvideImageLoaderFactory create(
      PresentationContentModule module, Provider<Context> contextProvider) {
    return new PresentationContentModule_ProvideImageLoaderFactory(module, contextProvider);
  }

  public static ImageLoader provideImageLoader(PresentationContentModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(context));
  }
}
