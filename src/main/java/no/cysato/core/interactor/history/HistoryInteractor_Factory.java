/*
 * Builds HistoryInteractor objects. The factory holds a Provider for the history repository, and
 * each get call asks that provider for a repository and passes it to a new interactor.
 */
package no.cysato.core.interactor.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.repo.history.HistoryRepository;

public final class HistoryInteractor_Factory implements Factory<HistoryInteractor> {
  private final Provider<HistoryRepository> episodeHistoryRepositoryProvider;

  public HistoryInteractor_Factory(
      Provider<HistoryRepository> episodeHistoryRepositoryProvider) {
    this.episodeHistoryRepositoryProvider = episodeHistoryRepositoryProvider;
  }

  @Override
  public HistoryInteractor get() {
    // Each call returns a new interactor. Whether interactors share one repository depends on what
    // the provider returns.
    return newInstance(episodeHistoryRepositoryProvider.get());
  }

  public static HistoryInteractor_Factory create(
      Provider<HistoryRepository> episodeHistoryRepositoryProvider) {
    return new HistoryInteractor_Factory(episodeHistoryRepositoryProvider);
  }

  public static HistoryInteractor newInstance(HistoryRepository historyRepository) {
    return new HistoryInteractor(historyRepository);
  }
}
