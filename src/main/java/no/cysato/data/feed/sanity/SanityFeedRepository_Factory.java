/*
 * Builds SanityFeedRepository objects for Dagger from a SanityApiClient provider. get() fetches
 * one client and passes it to newInstance, which calls the repository constructor, so each call
 * returns a new repository.
 */
package no.cysato.data.feed.sanity;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.api.sanity.SanityApiClient;

public final class SanityFeedRepository_Factory implements Factory<SanityFeedRepository> {
  /**
   * Final and assigned only in the constructor.
   */
  private final Provider<SanityApiClient> feedApiClientProvider;

  public SanityFeedRepository_Factory(Provider<SanityApiClient> feedApiClientProvider) {
    this.feedApiClientProvider = feedApiClientProvider;
  }

  @Override
  public SanityFeedRepository get() {
    return newInstance(feedApiClientProvider.get());
  }

  public static SanityFeedRepository_Factory create(
      Provider<SanityApiClient> feedApiClientProvider) {
    return new SanityFeedRepository_Factory(feedApiClientProvider);
  }

  /**
   * Lets a repository be built from an existing client without any provider.
   */
  public static SanityFeedRepository newInstance(SanityApiClient feedApiClient) {
    return new SanityFeedRepository(feedApiClient);
  }
}
