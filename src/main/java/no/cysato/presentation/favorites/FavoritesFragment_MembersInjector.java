/*
 * Injects a ViewModelFactory and an ImageLoader into an existing FavoritesFragment by writing its
 * fields directly. The providers are fixed when the injector is constructed or made by create(),
 * and each injectMembers call draws one value from each provider.
 */
package no.cysato.presentation.favorites;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.content.image.ImageLoader;
import no.cysato.presentation.common.viewmodel.ViewModelFactory;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public FavoritesFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<FavoritesFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new FavoritesFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // The factory is assigned first, so if the image loader provider throws, the fragment is left
    // with only the factory set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectViewModelFactory(
      FavoritesFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Overwrites any image loader the fragment already holds.
   */
  public static void injectImageLoader(
      FavoritesFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
