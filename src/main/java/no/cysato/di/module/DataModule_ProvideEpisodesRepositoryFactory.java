/*
 * Supplies an EpisodesRepository built by DataModule from an EpisodesDao. get() resolves the DAO
 * from its provider and passes it to the static provideEpisodesRepository, which calls the module
 * and rejects a null result.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.repo.episode.EpisodesRepository;
import no.cysato.data.db.dao.EpisodesDao;

public final class DataModule_ProvideEpisodesRepositoryFactory
    implements Factory<EpisodesRepository> {
  private final DataModule module;

  /**
   * Resolved on each get(); this class holds no DAO itself.
   */
  private final Provider<EpisodesDao> episodesDaoProvider;

  public DataModule_ProvideEpisodesRepositoryFactory(
      DataModule module, Provider<EpisodesDao> episodesDaoProvider) {
    this.module = module;
    this.episodesDaoProvider = episodesDaoProvider;
  }

  @Override
  public EpisodesRepository get() {
    // Each call goes back to the module, so whether callers share one repository depends on the
    // module and the binding, not on this factory.
    return provideEpisodesRepository(module, episodesDaoProvider.get());
  }

  public static DataModule_ProvideEpisodesRepositoryFactory create(
      DataModule module, Provider<EpisodesDao> episodesDaoProvider) {
    return new DataModule_ProvideEpisodesRepositoryFactory(module, episodesDaoProvider);
  }

  public static EpisodesRepository provideEpisodesRepository(
      DataModule instance, EpisodesDao episodesDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideEpisodesRepository(episodesDao));
  }
}
