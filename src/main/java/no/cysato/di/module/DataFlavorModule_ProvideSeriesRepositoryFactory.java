/*
 * Adapts DataFlavorModule's series-repository method to Dagger's Factory interface. get() resolves
 * a PrjApiClient from its provider and hands module and client to the static
 * provideSeriesRepository, which calls the module and refuses a null result.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.repo.series.SeriesRepository;
import no.cysato.data.api.prj.PrjApiClient;

public final class DataFlavorModule_ProvideSeriesRepositoryFactory
    implements Factory<SeriesRepository> {
  private final DataFlavorModule module;

  /**
   * The same PrjApiClient type also feeds the feed-repository factory in this package.
   */
  private final Provider<PrjApiClient> apiClientProvider;

  public DataFlavorModule_ProvideSeriesRepositoryFactory(
      DataFlavorModule module, Provider<PrjApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public SeriesRepository get() {
    // Each call resolves the client again and calls the module again, so no repository is cached
    // here.
    return provideSeriesRepository(module, apiClientProvider.get());
  }

  public static DataFlavorModule_ProvideSeriesRepositoryFactory create(
      DataFlavorModule module, Provider<PrjApiClient> apiClientProvider) {
    return new DataFlavorModule_ProvideSeriesRepositoryFactory(module, apiClientProvider);
  }

  public static SeriesRepository provideSeriesRepository(
      DataFlavorModule instance, PrjApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideSeriesRepository(apiClient));
  }
}
