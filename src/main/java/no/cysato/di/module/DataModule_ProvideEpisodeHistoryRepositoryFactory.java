/*
 * Supplies the HistoryRepository binding from DataModule's provideEpisodeHistoryRepository, built
 * from an EpisodeHistoryDao. get() resolves the DAO and passes it to the static method, which
 * calls the module and rejects a null result.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.repo.history.HistoryRepository;
import no.cysato.data.db.dao.EpisodeHistoryDao;

/**
 * The bound type is HistoryRepository, so injection sites ask for HistoryRepository, not an
 * episode-specific type.
 */
public final class DataModule_ProvideEpisodeHistoryRepositoryFactory
    implements Factory<HistoryRepository> {
  private final DataModule module;

  private final Provider<EpisodeHistoryDao> episodeHistoryDaoProvider;

  public DataModule_ProvideEpisodeHistoryRepositoryFactory(
      DataModule module, Provider<EpisodeHistoryDao> episodeHistoryDaoProvider) {
    this.module = module;
    this.episodeHistoryDaoProvider = episodeHistoryDaoProvider;
  }

  @Override
  public HistoryRepository get() {
    // The DAO lookup and module call repeat on every call; no repository is kept here.
    return provideEpisodeHistoryRepository(module, episodeHistoryDaoProvider.get());
  }

  public static DataModule_ProvideEpisodeHistoryRepositoryFactory create(
      DataModule module, Provider<EpisodeHistoryDao> episodeHistoryDaoProvider) {
    return new DataModule_ProvideEpisodeHistoryRepositoryFactory(
        module, episodeHistoryDaoProvider);
  }

  public static HistoryRepository provideEpisodeHistoryRepository(
      DataModule instance, EpisodeHistoryDao episodeHistoryDao) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideEpisodeHistoryRepository(episodeHistoryDao));
  }
}
