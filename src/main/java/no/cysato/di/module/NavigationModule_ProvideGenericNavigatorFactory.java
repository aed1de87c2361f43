/*
 * Supplies a NavigatorFactory by handing NavigationModule.provideGenericNavigator the
 * NavigatorTransitionHelper provider itself rather than a resolved helper.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.navigator.NavigatorFactory;
import no.cysato.presentation.common.navigation.transition.NavigatorTransitionHelper;

public final class NavigationModule_ProvideGenericNavigatorFactory implements Factory<NavigatorFactory> {
  private final NavigationModule module;

  private final Provider<NavigatorTransitionHelper> providerProvider;

  public NavigationModule_ProvideGenericNavigatorFactory(NavigationModule module,
      Provider<NavigatorTransitionHelper> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public NavigatorFactory get() {
    // The provider is passed through unresolved, so no NavigatorTransitionHelper is obtained here.
    // When and how often one is requested is decided by the module and by the factory it returns.
    return provideGenericNavigator(module, providerProvider);
  }

  public static NavigationModule_ProvideGenericNavigatorFactory create(NavigationModule module,
      Provider<NavigatorTransitionHelper> providerProvider) {
    return new NavigationModule_ProvideGenericNavigatorFactory(module, providerProvider);
  }

  /**
   * Rejects a null NavigatorFactory from the module with a NullPointerException.
   */
  public static NavigatorFactory provideGenericNavigator(NavigationModule instance,
      Provider<NavigatorTransitionHelper> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideGenericNavigator(provider));
  }
}
