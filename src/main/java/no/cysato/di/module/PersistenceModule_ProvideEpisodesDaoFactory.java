/*
 * Supplies an EpisodesDao by resolving the MediaDatabase and passing it to
 * PersistenceModule.provideEpisodesDao. A null result from the module is rejected.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.db.MediaDatabase;
import no.cysato.data.db.dao.EpisodesDao;

public final class PersistenceModule_ProvideEpisodesDaoFactory implements Factory<EpisodesDao> {
  private final PersistenceModule module;

  private final Provider<MediaDatabase> dbProvider;

  public PersistenceModule_ProvideEpisodesDaoFactory(PersistenceModule module,
      Provider<MediaDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public EpisodesDao get() {
    // The argument is evaluated first, so any work done by the database provider finishes before
    // the module is asked for the DAO. If that provider throws, the module is never called.
    return provideEpisodesDao(module, dbProvider.get());
  }

  public static PersistenceModule_ProvideEpisodesDaoFactory create(PersistenceModule module,
      Provider<MediaDatabase> dbProvider) {
    return new PersistenceModule_ProvideEpisodesDaoFactory(module, dbProvider);
  }

  public static EpisodesDao provideEpisodesDao(PersistenceModule instance, MediaDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideEpisodesDao(db));
  }
}
