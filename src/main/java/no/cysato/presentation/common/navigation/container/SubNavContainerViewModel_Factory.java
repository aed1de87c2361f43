/*
 * Builds a SubNavContainerViewModel around a GenericRouter that it takes from a Provider on
 * demand.
 */
package no.cysato.presentation.common.navigation.container;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class SubNavContainerViewModel_Factory implements Factory<SubNavContainerViewModel> {
  private final Provider<GenericRouter> routerProvider;

  public SubNavContainerViewModel_Factory(Provider<GenericRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public SubNavContainerViewModel get() {
    // The router is resolved on every call, and a new view model is built each time.
    return newInstance(routerProvider.get());
  }

  public static SubNavContainerViewModel_Factory create(Provider<GenericRouter> routerProvider) {
    return new SubNavContainerViewModel_Factory(routerProvider);
  }

  public static SubNavContainerViewModel newInstance(GenericRouter router) {
    return new SubNavContainerViewModel(router);
  }
}
