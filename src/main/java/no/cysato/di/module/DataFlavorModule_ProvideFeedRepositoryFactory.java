/*
 * Adapts DataFlavorModule's feed-repository method to Dagger's Factory interface. On each get() it
 * pulls a PrjApiClient from its provider and passes it, with the module, to the static
 * provideFeedRepository, which calls the module and rejects a null result.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.repo.feed.FeedRepository;
import no.cysato.data.api.prj.PrjApiClient;

public final class DataFlavorModule_ProvideFeedRepositoryFactory
    implements Factory<FeedRepository> {
  private final DataFlavorModule module;

  /**
   * Resolved on every get() call, so nothing here holds a client between calls.
   */
  private final Provider<PrjApiClient> apiClientProvider;

  public DataFlavorModule_ProvideFeedRepositoryFactory(
      DataFlavorModule module, Provider<PrjApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public FeedRepository get() {
    return provideFeedRepository(module, apiClientProvider.get());
  }

  public static DataFlavorModule_ProvideFeedRepositoryFactory create(
      DataFlavorModule module, Provider<PrjApiClient> apiClientProvider) {
    return new DataFlavorModule_ProvideFeedRepositoryFactory(module, apiClientProvider);
  }

  public static FeedRepository provideFeedRepository(
      DataFlavorModule instance, PrjApiClient apiClient) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // injection sites never see a null repository.
    return Preconditions.checkNotNullFromProvides(
        instance.provideFeedRepository(apiClient));
  }
}
