/*
 * Builds AllSeriesInteractor objects from a SeriesRepository provider. get resolves the provider
 * and forwards the repository through newInstance to the interactor constructor.
 */
package no.cysato.core.interactor.series;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.repo.series.SeriesRepository;

public final class AllSeriesInteractor_Factory implements Factory<AllSeriesInteractor> {
  private final Provider<SeriesRepository> seriesRepositoryProvider;

  public AllSeriesInteractor_Factory(Provider<SeriesRepository> seriesRepositoryProvider) {
    this.seriesRepositoryProvider = seriesRepositoryProvider;
  }

  @Override
  public AllSeriesInteractor get() {
    return newInstance(seriesRepositoryProvider.get());
  }

  public static AllSeriesInteractor_Factory create(
      Provider<SeriesRepository> seriesRepositoryProvider) {
    return new AllSeriesInteractor_Factory(seriesRepositoryProvider);
  }

  /**
   * Takes a repository that is already resolved, so callers can skip the provider. Each call
   * constructs a new interactor.
   */
  public static AllSeriesInteractor newInstance(SeriesRepository seriesRepository) {
    return new AllSeriesInteractor(seriesRepository);
  }
}
