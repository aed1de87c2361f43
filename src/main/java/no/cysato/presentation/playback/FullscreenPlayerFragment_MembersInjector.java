/*
 * Fills the two injectable fields of a FullscreenPlayerFragment, its view model factory and its
 * image loader, from providers held since construction. Dagger obtains this injector through
 * create or the constructor and calls injectMembers on a fragment that already exists. Each static
 * inject method writes one field and can also be called directly with a value already in hand.
 */
package no.cysato.presentation.playback;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.content.image.ImageLoader;
import no.cysato.presentation.common.viewmodel.ViewModelFactory;

public final class FullscreenPlayerFragment_MembersInjector implements MembersInjector<FullscreenPlayerFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public FullscreenPlayerFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<FullscreenPlayerFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new FullscreenPlayerFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider);
  }

  /**
   * Each provider is resolved at call time, so every injection asks the providers anew. The view
   * model factory is written before the image loader.
   */
  @Override
  public void injectMembers(FullscreenPlayerFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectViewModelFactory(FullscreenPlayerFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(FullscreenPlayerFragment instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
