/*
 * Builds PrjFeedRepository objects for Dagger from a PrjApiClient provider. get() fetches one
 * client and hands it to newInstance, which calls the repository constructor. Each call yields a
 * new repository.
 */
package no.cysato.data.feed.prj;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.api.prj.PrjApiClient;

public final class PrjFeedRepository_Factory implements Factory<PrjFeedRepository> {
  /**
   * Final provider set once; the factory holds no repository.
   */
  private final Provider<PrjApiClient> feedApiClientProvider;

  public PrjFeedRepository_Factory(Provider<PrjApiClient> feedApiClientProvider) {
    this.feedApiClientProvider = feedApiClientProvider;
  }

  @Override
  public PrjFeedRepository get() {
    return newInstance(feedApiClientProvider.get());
  }

  public static PrjFeedRepository_Factory create(
      Provider<PrjApiClient> feedApiClientProvider) {
    return new PrjFeedRepository_Factory(feedApiClientProvider);
  }

  /**
   * Static path for callers that already hold a PrjApiClient.
   */
  public static PrjFeedRepository newInstance(PrjApiClient feedApiClient) {
    return new PrjFeedRepository(feedApiClient);
  }
}
