/*
 * Supplies a SubNavigatorFactory by passing the NavigatorTransitionHelper provider, unresolved, to
 * NavigationModule.provideSubNavigator. It mirrors the generic navigator binding for the
 * sub-navigation side.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.navigator.SubNavigatorFactory;
import no.cysato.presentation.common.navigation.transition.NavigatorTransitionHelper;

public final class NavigationModule_ProvideSubNavigatorFactory implements Factory<SubNavigatorFactory> {
  private final NavigationModule module;

  /**
   * Holds a provider of the helper rather than a helper, so the module, not this class, decides
   * when a helper is obtained.
   */
  private final Provider<NavigatorTransitionHelper> providerProvider;

  public NavigationModule_ProvideSubNavigatorFactory(NavigationModule module,
      Provider<NavigatorTransitionHelper> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SubNavigatorFactory get() {
    return provideSubNavigator(module, providerProvider);
  }

  public static NavigationModule_ProvideSubNavigatorFactory create(NavigationModule module,
      Provider<NavigatorTransitionHelper> providerProvider) {
    return new NavigationModule_ProvideSubNavigatorFactory(module, providerProvider);
  }

  public static SubNavigatorFactory provideSubNavigator(NavigationModule instance,
      Provider<NavigatorTransitionHelper> provider) {
    // A null SubNavigatorFactory from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSubNavigator(provider));
  }
}
