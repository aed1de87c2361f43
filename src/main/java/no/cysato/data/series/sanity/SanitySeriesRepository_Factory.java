/*
 * Supplies SanitySeriesRepository instances whose single dependency is a SanityApiClient. The
 * static create wraps the client provider, and each get() resolves it and constructs a new
 * repository through newInstance.
 */
package no.cysato.data.series.sanity;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.api.sanity.SanityApiClient;

public final class SanitySeriesRepository_Factory implements Factory<SanitySeriesRepository> {
  private final Provider<SanityApiClient> apiClientProvider;

  public SanitySeriesRepository_Factory(Provider<SanityApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public SanitySeriesRepository get() {
    return newInstance(apiClientProvider.get());
  }

  public static SanitySeriesRepository_Factory create(
      Provider<SanityApiClient> apiClientProvider) {
    return new SanitySeriesRepository_Factory(apiClientProvider);
  }

  public static SanitySeriesRepository newInstance(SanityApiClient apiClient) {
    // Callers that already hold a client can call this directly.
    return new SanitySeriesRepository(apiClient);
  }
}
