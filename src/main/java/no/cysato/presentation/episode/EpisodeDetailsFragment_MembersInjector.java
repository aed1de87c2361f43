/*
 * Sets the view model factory and image loader fields on an EpisodeDetailsFragment that was built
 * elsewhere. The two providers are kept from construction, and each injectMembers call takes one
 * value from each and hands it to the matching static setter.
 */
package no.cysato.presentation.episode;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.content.image.ImageLoader;
import no.cysato.presentation.common.viewmodel.ViewModelFactory;

public final class EpisodeDetailsFragment_MembersInjector
    implements MembersInjector<EpisodeDetailsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public EpisodeDetailsFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<EpisodeDetailsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new EpisodeDetailsFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(EpisodeDetailsFragment instance) {
    // Order matters only on failure: if fetching the image loader throws, the view model factory
    // is already assigned.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Can be used alone to set one field from a value the caller already has, since it writes the
   * field directly.
   */
  public static void injectViewModelFactory(
      EpisodeDetailsFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(
      EpisodeDetailsFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
