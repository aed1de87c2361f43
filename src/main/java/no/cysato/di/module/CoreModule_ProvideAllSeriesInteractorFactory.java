/*
 * Builds AllSeriesInteractor by fetching a SeriesRepository from its provider and passing it, with
 * the held CoreModule, to provideAllSeriesInteractor. Binding happens once through create or the
 * constructor. Each get repeats the fetch and the module call, since nothing is cached here.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.series.AllSeriesInteractor;
import no.cysato.core.repo.series.SeriesRepository;

public final class CoreModule_ProvideAllSeriesInteractorFactory implements Factory<AllSeriesInteractor> {
  /**
   * This module's provideAllSeriesInteractor method does the actual construction; this class only
   * gathers its input.
   */
  private final CoreModule module;

  private final Provider<SeriesRepository> seriesRepositoryProvider;

  public CoreModule_ProvideAllSeriesInteractorFactory(CoreModule module,
      Provider<SeriesRepository> seriesRepositoryProvider) {
    this.module = module;
    this.seriesRepositoryProvider = seriesRepositoryProvider;
  }

  @Override
  public AllSeriesInteractor get() {
    // The repository is resolved at call time, not at construction.
    return provideAllSeriesInteractor(module, seriesRepositoryProvider.get());
  }

  public static CoreModule_ProvideAllSeriesInteractorFactory create(CoreModule module,
      Provider<SeriesRepository> seriesRepositoryProvider) {
    return new CoreModule_ProvideAllSeriesInteractorFactory(module, seriesRepositoryProvider);
  }

  public static AllSeriesInteractor provideAllSeriesInteractor(CoreModule instance,
      SeriesRepository seriesRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAllSeriesInteractor(seriesRepository));
  }
}
