/*
 * Builds ProfileActivityViewModel instances for Dagger from a single router provider. Each get
 * call resolves the provider and passes the router to newInstance.
 */
package no.cysato.presentation.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class ProfileActivityViewModel_Factory implements Factory<ProfileActivityViewModel> {
  private final Provider<GenericRouter> routerProvider;

  public ProfileActivityViewModel_Factory(Provider<GenericRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public ProfileActivityViewModel get() {
    // Every call builds a new view model. The router may be shared or fresh, depending on how its
    // binding is scoped.
    return newInstance(routerProvider.get());
  }

  public static ProfileActivityViewModel_Factory create(Provider<GenericRouter> routerProvider) {
    return new ProfileActivityViewModel_Factory(routerProvider);
  }

  public static ProfileActivityViewModel newInstance(GenericRouter router) {
    return new ProfileActivityViewModel(router);
  }
}
