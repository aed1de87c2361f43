/*
 * Builds SeriesDetailsViewModel objects for Dagger from a SeriesDetailsInteractor and a
 * GenericRouter. get() draws one value from each provider and passes both to newInstance, which
 * calls the constructor; create only wraps the two providers.
 */
package no.cysato.presentation.series;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.series.SeriesDetailsInteractor;
import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class SeriesDetailsViewModel_Factory implements Factory<SeriesDetailsViewModel> {
  private final Provider<SeriesDetailsInteractor> seriesDetailsInteractorProvider;

  private final Provider<GenericRouter> routerProvider;

  public SeriesDetailsViewModel_Factory(
      Provider<SeriesDetailsInteractor> seriesDetailsInteractorProvider,
      Provider<GenericRouter> routerProvider) {
    this.seriesDetailsInteractorProvider = seriesDetailsInteractorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public SeriesDetailsViewModel get() {
    // A fresh view model is built on every call, fetching the interactor first and then the
    // router.
    return newInstance(seriesDetailsInteractorProvider.get(), routerProvider.get());
  }

  public static SeriesDetailsViewModel_Factory create(
      Provider<SeriesDetailsInteractor> seriesDetailsInteractorProvider,
      Provider<GenericRouter> routerProvider) {
    return new SeriesDetailsViewModel_Factory(seriesDetailsInteractorProvider, routerProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand; the arguments reach the
   * constructor unchanged.
   */
  public static SeriesDetailsViewModel newInstance(SeriesDetailsInteractor seriesDetailsInteractor,
      GenericRouter router) {
    return new SeriesDetailsViewModel(seriesDetailsInteractor, router);
  }
}
