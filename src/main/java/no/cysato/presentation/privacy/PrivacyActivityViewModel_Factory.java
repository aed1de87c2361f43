/*
 * Creates PrivacyActivityViewModel instances whose only dependency is a router, read from the
 * stored provider each time get runs and passed through newInstance.
 */
package no.cysato.presentation.privacy;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class PrivacyActivityViewModel_Factory implements Factory<PrivacyActivityViewModel> {
  private final Provider<GenericRouter> routerProvider;

  public PrivacyActivityViewModel_Factory(Provider<GenericRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  /**
   * Every call yields a new view model. A null provider given to the constructor would surface
   * here as a NullPointerException.
   */
  @Override
  public PrivacyActivityViewModel get() {
    return newInstance(routerProvider.get());
  }

  public static PrivacyActivityViewModel_Factory create(Provider<GenericRouter> routerProvider) {
    return new PrivacyActivityViewModel_Factory(routerProvider);
  }

  public static PrivacyActivityViewModel newInstance(GenericRouter router) {
    return new PrivacyActivityViewModel(router);
  }
}
