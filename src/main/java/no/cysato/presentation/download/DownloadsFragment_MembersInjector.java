/*
 * Fills the two injectable fields of a DownloadsFragment that already exists, taking a
 * ViewModelFactory and an ImageLoader from the providers held since construction. injectMembers
 * fetches one value from each provider per call and hands them to the static setters, which write
 * the fragment's fields directly.
 */
package no.cysato.presentation.download;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.content.image.ImageLoader;
import no.cysato.presentation.common.viewmodel.ViewModelFactory;

public final class DownloadsFragment_MembersInjector implements MembersInjector<DownloadsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public DownloadsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<DownloadsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new DownloadsFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(DownloadsFragment instance) {
    // The view model factory is fetched and assigned before the image loader, so a throwing image
    // loader provider leaves the factory set and the image loader field untouched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectViewModelFactory(
      DownloadsFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(
      DownloadsFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
