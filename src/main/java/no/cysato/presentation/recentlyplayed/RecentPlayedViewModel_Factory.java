/*
 * Creates RecentPlayedViewModel instances from providers for the history, auth and progress-sync
 * interactors and a router. get resolves the four providers in the order the constructor takes
 * them and hands the results to newInstance, which wraps the constructor call. Here the router is
 * the last argument rather than the first. Any change to the view model's constructor order must
 * therefore be mirrored in get, create and newInstance.
 */
package no.cysato.presentation.recentlyplayed;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.auth.AuthInteractor;
import no.cysato.core.interactor.history.HistoryInteractor;
import no.cysato.core.interactor.progresssync.ProgressSyncInteractor;
import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class RecentPlayedViewModel_Factory implements Factory<RecentPlayedViewModel> {
  private final Provider<HistoryInteractor> historyInteractorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<ProgressSyncInteractor> progressSyncInteractorProvider;

  /**
   * Router provider, stored last to match its constructor position.
   */
  private final Provider<GenericRouter> routerProvider;

  public RecentPlayedViewModel_Factory(Provider<HistoryInteractor> historyInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<ProgressSyncInteractor> progressSyncInteractorProvider,
      Provider<GenericRouter> routerProvider) {
    this.historyInteractorProvider = historyInteractorProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.progressSyncInteractorProvider = progressSyncInteractorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public RecentPlayedViewModel get() {
    // Each call builds a new view model. The interactors it receives are shared or fresh according
    // to their bindings.
    return newInstance(historyInteractorProvider.get(), authInteractorProvider.get(), progressSyncInteractorProvider.get(), routerProvider.get());
  }

  public static RecentPlayedViewModel_Factory create(
      Provider<HistoryInteractor> historyInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<ProgressSyncInteractor> progressSyncInteractorProvider,
      Provider<GenericRouter> routerProvider) {
    return new RecentPlayedViewModel_Factory(historyInteractorProvider, authInteractorProvider, progressSyncInteractorProvider, routerProvider);
  }

  public static RecentPlayedViewModel newInstance(HistoryInteractor historyInteractor,
      AuthInteractor authInteractor, ProgressSyncInteractor progressSyncInteractor,
      GenericRouter router) {
    return new RecentPlayedViewModel(historyInteractor, authInteractor, progressSyncInteractor, router);
  }
}
