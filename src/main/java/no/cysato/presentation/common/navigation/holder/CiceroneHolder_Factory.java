/*
 * Builds a CiceroneHolder around a Cicerone Router taken from a Provider.
 */
package no.cysato.presentation.common.navigation.holder;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class CiceroneHolder_Factory implements Factory<CiceroneHolder> {
  private final Provider<Router> routerProvider;

  public CiceroneHolder_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public CiceroneHolder get() {
    // The router is fetched each time get runs, so a new holder is made per call. Whether the
    // holders share a router depends on how the provider is scoped.
    return newInstance(routerProvider.get());
  }

  public static CiceroneHolder_Factory create(Provider<Router> routerProvider) {
    return new CiceroneHolder_Factory(routerProvider);
  }

  public static CiceroneHolder newInstance(Router router) {
    return new CiceroneHolder(router);
  }
}
