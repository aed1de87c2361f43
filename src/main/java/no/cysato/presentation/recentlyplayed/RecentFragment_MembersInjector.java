/*
 * Injects a RecentFragment's two fields, viewModelFactory and imageLoader, each from its own
 * provider. injectMembers resolves the view model factory first and the image loader second, then
 * writes both through the static helpers.
 */
package no.cysato.presentation.recentlyplayed;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.content.image.ImageLoader;
import no.cysato.presentation.common.viewmodel.ViewModelFactory;

public final class RecentFragment_MembersInjector implements MembersInjector<RecentFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public RecentFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<RecentFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new RecentFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(RecentFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Each injectMembers call asks the provider again. Two fragments get the same loader only if
    // its binding is scoped.
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectViewModelFactory(RecentFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(RecentFragment instance, ImageLoader imageLoader) {
    // Fields are written directly, so they must stay non-private. No null check is made.
    instance.imageLoader = imageLoader;
  }
}
