/*
 * Supplies FavoritesViewModel instances built from history, auth and progress sync interactors
 * plus a router. Each provider is stored at construction and only read inside get(), which
 * resolves all four and forwards them to newInstance. That static method calls the view model
 * constructor directly, so it can also serve callers that already hold the four dependencies.
 */
package no.cysato.presentation.favorites;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.auth.AuthInteractor;
import no.cysato.core.interactor.history.HistoryInteractor;
import no.cysato.core.interactor.progresssync.ProgressSyncInteractor;
import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  /**
   * Held rather than resolved here, so each get() receives whatever the provider's binding yields
   * at that time.
   */
  private final Provider<HistoryInteractor> historyInteractorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<ProgressSyncInteractor> progressSyncInteractorProvider;

  private final Provider<GenericRouter> routerProvider;

  public FavoritesViewModel_Factory(Provider<HistoryInteractor> historyInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<ProgressSyncInteractor> progressSyncInteractorProvider,
      Provider<GenericRouter> routerProvider) {
    this.historyInteractorProvider = historyInteractorProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.progressSyncInteractorProvider = progressSyncInteractorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public FavoritesViewModel get() {
    // Resolution order is history, auth, progress sync, router, and a throw from any of them stops
    // construction.
    return newInstance(
        historyInteractorProvider.get(),
        authInteractorProvider.get(),
        progressSyncInteractorProvider.get(),
        routerProvider.get());
  }

  public static FavoritesViewModel_Factory create(
      Provider<HistoryInteractor> historyInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<ProgressSyncInteractor> progressSyncInteractorProvider,
      Provider<GenericRouter> routerProvider) {
    return new FavoritesViewModel_Factory(
        historyInteractorProvider,
        authInteractorProvider,
        progressSyncInteractorProvider,
        routerProvider);
  }

  /**
   * Argument order must track the FavoritesViewModel constructor.
   */
  public static FavoritesViewModel newInstance(
      HistoryInteractor historyInteractor,
      AuthInteractor authInteractor,
      ProgressSyncInteractor progressSyncInteractor,
      GenericRouter router) {
    return new FavoritesViewModel(historyInteractor, authInteractor, progressSyncInteractor, router);
  }
}
