/*
 * Builds UniversalLinksViewModel instances from a router and an AllSeriesInteractor, both supplied
 * by providers. get resolves the router first, then the series interactor, and forwards them to
 * newInstance.
 */
package no.cysato.presentation.root;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.series.AllSeriesInteractor;
import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class UniversalLinksViewModel_Factory implements Factory<UniversalLinksViewModel> {
  private final Provider<GenericRouter> routerProvider;

  private final Provider<AllSeriesInteractor> allSeriesInteractorProvider;

  public UniversalLinksViewModel_Factory(Provider<GenericRouter> routerProvider,
      Provider<AllSeriesInteractor> allSeriesInteractorProvider) {
    this.routerProvider = routerProvider;
    this.allSeriesInteractorProvider = allSeriesInteractorProvider;
  }

  @Override
  public UniversalLinksViewModel get() {
    // Each call yields a new view model, and both providers are asked again every time.
    return newInstance(routerProvider.get(), allSeriesInteractorProvider.get());
  }

  public static UniversalLinksViewModel_Factory create(Provider<GenericRouter> routerProvider,
      Provider<AllSeriesInteractor> allSeriesInteractorProvider) {
    return new UniversalLinksViewModel_Factory(routerProvider, allSeriesInteractorProvider);
  }

  /**
   * Direct constructor wrapper that needs no providers. Its argument order matches the view model
   * constructor.
   */
  public static UniversalLinksViewModel newInstance(GenericRouter router,
      AllSeriesInteractor allSeriesInteractor) {
    return new UniversalLinksViewModel(router, allSeriesInteractor);
  }
}
