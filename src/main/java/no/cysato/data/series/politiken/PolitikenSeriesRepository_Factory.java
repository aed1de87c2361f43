/*
 * Produces PolitikenSeriesRepository instances that depend only on a PolitikenApiClient. create
 * stores the client provider in a new factory, get() resolves it and newInstance calls the
 * constructor, so each get() returns a separate repository.
 */
package no.cysato.data.series.politiken;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.api.politiken.PolitikenApiClient;

public final class PolitikenSeriesRepository_Factory implements Factory<PolitikenSeriesRepository> {
  private final Provider<PolitikenApiClient> apiClientProvider;

  public PolitikenSeriesRepository_Factory(Provider<PolitikenApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PolitikenSeriesRepository get() {
    return newInstance(apiClientProvider.get());
  }

  public static PolitikenSeriesRepository_Factory create(
      Provider<PolitikenApiClient> apiClientProvider) {
    return new PolitikenSeriesRepository_Factory(apiClientProvider);
  }

  public static PolitikenSeriesRepository newInstance(PolitikenApiClient apiClient) {
    // Can be used without a provider when a client is already at hand.
    return new PolitikenSeriesRepository(apiClient);
  }
}
