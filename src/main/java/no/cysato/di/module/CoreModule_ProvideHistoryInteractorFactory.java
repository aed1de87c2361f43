/*
 * Produces HistoryInteractor by resolving an EpisodeHistoryRepository from its provider and
 * passing it, with the held CoreModule, to provideHistoryInteractor. Each get repeats both steps,
 * and this class caches nothing.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.history.HistoryInteractor;
import no.cysato.data.recentlyplayed.EpisodeHistoryRepository;

/**
 * Supplies HistoryInteractor from CoreModule. Its repository comes from
 * no.cysato.data.recentlyplayed, not from the no.cysato.core.repo packages the other factories use.
 */
public final class CoreModule_ProvideHistoryInteractorFactory implements Factory<HistoryInteractor> {
  private final CoreModule module;

  /**
   * This is resolved only inside get; the constructor just stores it.
   */
  private final Provider<EpisodeHistoryRepository> episodeHistoryRepositoryProvider;

  public CoreModule_ProvideHistoryInteractorFactory(CoreModule module,
      Provider<EpisodeHistoryRepository> episodeHistoryRepositoryProvider) {
    this.module = module;
    this.episodeHistoryRepositoryProvider = episodeHistoryRepositoryProvider;
  }

  @Override
  public HistoryInteractor get() {
    return provideHistoryInteractor(module, episodeHistoryRepositoryProvider.get());
  }

  public static CoreModule_ProvideHistoryInteractorFactory create(CoreModule module,
      Provider<EpisodeHistoryRepository> episodeHistoryRepositoryProvider) {
    return new CoreModule_ProvideHistoryInteractorFactory(module, episodeHistoryRepositoryProvider);
  }

  public static HistoryInteractor provideHistoryInteractor(CoreModule instance,
      EpisodeHistoryRepository episodeHistoryRepository) {
    // Throws NullPointerException when the module returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryInteractor(episodeHistoryRepository));
  }
}
