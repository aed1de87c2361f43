/*
 * Builds PolitikenFeedRepository objects for Dagger from a PolitikenApiClient provider. get()
 * takes one client and passes it to newInstance, which calls the repository constructor, so each
 * call makes a new repository around whatever client the provider yields.
 */
package no.cysato.data.feed.politiken;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.api.politiken.PolitikenApiClient;

public final class PolitikenFeedRepository_Factory implements Factory<PolitikenFeedRepository> {
  /**
   * Final; set once by the constructor or by create.
   */
  private final Provider<PolitikenApiClient> feedApiClientProvider;

  public PolitikenFeedRepository_Factory(Provider<PolitikenApiClient> feedApiClientProvider) {
    this.feedApiClientProvider = feedApiClientProvider;
  }

  @Override
  public PolitikenFeedRepository get() {
    return newInstance(feedApiClientProvider.get());
  }

  public static PolitikenFeedRepository_Factory create(
      Provider<PolitikenApiClient> feedApiClientProvider) {
    return new PolitikenFeedRepository_Factory(feedApiClientProvider);
  }

  /**
   * Builds a repository straight from a client, with no provider involved.
   */
  public static PolitikenFeedRepository newInstance(PolitikenApiClient feedApiClient) {
    return new PolitikenFeedRepository(feedApiClient);
  }
}
