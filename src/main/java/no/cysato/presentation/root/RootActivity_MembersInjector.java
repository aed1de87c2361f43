/*
 * Fills a RootActivity's injectable members from three providers: a sub-navigator holder, a view
 * model factory and an image loader. injectMembers writes the navigator holder through the
 * BaseSubNavHostActivity injector, because that field belongs to the base class. It then sets the
 * two fields declared on RootActivity itself. The holder type is AppSubNavigatorHolder rather than
 * the AppNavigatorHolder used by ProfileActivity, which matches the sub-nav base class.
 */
package no.cysato.presentation.root;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.activity.BaseSubNavHostActivity_MembersInjector;
import no.cysato.presentation.common.content.image.ImageLoader;
import no.cysato.presentation.common.navigation.holder.AppSubNavigatorHolder;
import no.cysato.presentation.common.viewmodel.ViewModelFactory;

public final class RootActivity_MembersInjector implements MembersInjector<RootActivity> {
  private final Provider<AppSubNavigatorHolder> navigatorHolderProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public RootActivity_MembersInjector(
      Provider<AppSubNavigatorHolder> navigatorHolderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<RootActivity> create(
      Provider<AppSubNavigatorHolder> navigatorHolderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new RootActivity_MembersInjector(navigatorHolderProvider, viewModelFactoryProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(RootActivity instance) {
    // The base-class field is set first, before the RootActivity-specific fields. All three are in
    // place once injectMembers returns.
    BaseSubNavHostActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectViewModelFactory(RootActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(RootActivity instance, ImageLoader imageLoader) {
    // Plain assignment with no check. A repeated injection replaces the previous loader.
    instance.imageLoader = imageLoader;
  }
}
