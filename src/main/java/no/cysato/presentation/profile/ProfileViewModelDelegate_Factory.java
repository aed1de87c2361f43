/*
 * Supplies ProfileViewModelDelegate instances to Dagger from a router provider and an auth
 * interactor provider. get resolves both and passes them to the constructor through newInstance.
 */
package no.cysato.presentation.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.auth.AuthInteractor;
import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class ProfileViewModelDelegate_Factory implements Factory<ProfileViewModelDelegate> {
  private final Provider<GenericRouter> routerProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public ProfileViewModelDelegate_Factory(Provider<GenericRouter> routerProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.routerProvider = routerProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public ProfileViewModelDelegate get() {
    // Providers are resolved in constructor-argument order: the router first, then the auth
    // interactor. Each call builds a new delegate.
    return newInstance(routerProvider.get(), authInteractorProvider.get());
  }

  public static ProfileViewModelDelegate_Factory create(Provider<GenericRouter> routerProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new ProfileViewModelDelegate_Factory(routerProvider, authInteractorProvider);
  }

  /**
   * Entry point for callers that already hold both dependencies and need no providers.
   */
  public static ProfileViewModelDelegate newInstance(GenericRouter router,
      AuthInteractor authInteractor) {
    return new ProfileViewModelDelegate(router, authInteractor);
  }
}
