/*
 * Populates the viewModelFactory and imageLoader fields of a FeedFragment from two providers
 * captured when the injector is made. injectMembers pulls from each provider once per call and
 * writes through the static setters, which assign the fields directly.
 */
package no.cysato.presentation.feed;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.content.image.ImageLoader;
import no.cysato.presentation.common.viewmodel.ViewModelFactory;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public FeedFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<FeedFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new FeedFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // A repeated call reads both providers again and replaces the values set by any earlier
    // injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Works only because the field is not private and this injector sits in the fragment's own
   * package.
   */
  public static void injectViewModelFactory(
      FeedFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(
      FeedFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
