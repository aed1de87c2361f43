/*
 * Builds PrjSeriesRepository objects around a PrjApiClient: get() asks the stored provider for a
 * client on each call and passes it through newInstance to the constructor, so this factory never
 * reuses a repository.
 */
package no.cysato.data.series.prj;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.api.prj.PrjApiClient;

public final class PrjSeriesRepository_Factory implements Factory<PrjSeriesRepository> {
  private final Provider<PrjApiClient> apiClientProvider;

  public PrjSeriesRepository_Factory(Provider<PrjApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PrjSeriesRepository get() {
    return newInstance(apiClientProvider.get());
  }

  public static PrjSeriesRepository_Factory create(Provider<PrjApiClient> apiClientProvider) {
    return new PrjSeriesRepository_Factory(apiClientProvider);
  }

  public static PrjSeriesRepository newInstance(PrjApiClient apiClient) {
    return new PrjSeriesRepository(apiClient);
  }
}
