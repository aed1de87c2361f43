/*
 * Builds a SubNavCiceroneHolder around a GenericRouter taken from a Provider. The same router type
 * also feeds SubNavContainerViewModel.
 */
package no.cysato.presentation.common.navigation.holder;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class SubNavCiceroneHolder_Factory implements Factory<SubNavCiceroneHolder> {
  private final Provider<GenericRouter> routerProvider;

  public SubNavCiceroneHolder_Factory(Provider<GenericRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public SubNavCiceroneHolder get() {
    // A new holder comes from each get. It shares a router with other consumers only if the router
    // provider returns the same instance.
    return newInstance(routerProvider.get());
  }

  public static SubNavCiceroneHolder_Factory create(Provider<GenericRouter> routerProvider) {
    return new SubNavCiceroneHolder_Factory(routerProvider);
  }

  public static SubNavCiceroneHolder newInstance(GenericRouter router) {
    return new SubNavCiceroneHolder(router);
  }
}
