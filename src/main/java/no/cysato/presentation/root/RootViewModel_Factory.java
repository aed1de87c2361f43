/*
 * Produces RootViewModel instances from a router, an auth interactor and a progress-sync
 * interactor, each held as a provider. Building the factory through create or the public
 * constructor only stores the providers. get resolves all three in argument order and passes them
 * to newInstance, which calls the view model constructor.
 */
package no.cysato.presentation.root;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.auth.AuthInteractor;
import no.cysato.core.interactor.progresssync.ProgressSyncInteractor;
import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class RootViewModel_Factory implements Factory<RootViewModel> {
  private final Provider<GenericRouter> routerProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<ProgressSyncInteractor> progressSyncInteractorProvider;

  public RootViewModel_Factory(Provider<GenericRouter> routerProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<ProgressSyncInteractor> progressSyncInteractorProvider) {
    this.routerProvider = routerProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.progressSyncInteractorProvider = progressSyncInteractorProvider;
  }

  @Override
  public RootViewModel get() {
    // A new RootViewModel is built on every get call. This factory caches nothing.
    return newInstance(routerProvider.get(), authInteractorProvider.get(), progressSyncInteractorProvider.get());
  }

  public static RootViewModel_Factory create(Provider<GenericRouter> routerProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<ProgressSyncInteractor> progressSyncInteractorProvider) {
    return new RootViewModel_Factory(routerProvider, authInteractorProvider, progressSyncInteractorProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies and need no providers.
   */
  public static RootViewModel newInstance(GenericRouter router, AuthInteractor authInteractor,
      ProgressSyncInteractor progressSyncInteractor) {
    return new RootViewModel(router, authInteractor, progressSyncInteractor);
  }
}
