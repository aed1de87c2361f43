/*
 * Fills the viewModelFactory and imageLoader fields of an already constructed
 * SeriesDetailsFragment from two Dagger providers. injectMembers takes one value from each
 * provider and hands it to the static setters, which assign the fields directly, so both fields
 * must be reachable from this package.
 */
package no.cysato.presentation.series;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.content.image.ImageLoader;
import no.cysato.presentation.common.viewmodel.ViewModelFactory;

public final class SeriesDetailsFragment_MembersInjector implements MembersInjector<SeriesDetailsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public SeriesDetailsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<SeriesDetailsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new SeriesDetailsFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(SeriesDetailsFragment instance) {
    // The providers are asked again on every call; whether the same objects come back depends on
    // how they are bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Static so a caller that already holds a ViewModelFactory can set the field without a provider;
   * the value is stored as given, with no null check.
   */
  public static void injectViewModelFactory(SeriesDetailsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(SeriesDetailsFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
