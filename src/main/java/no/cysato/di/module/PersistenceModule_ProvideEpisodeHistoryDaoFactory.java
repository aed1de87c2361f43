/*
 * Supplies an EpisodeHistoryDao from the MediaDatabase through
 * PersistenceModule.provideEpisodeHistoryDao. It is one of six DAO bindings here that each depend
 * on the database binding.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.db.MediaDatabase;
import no.cysato.data.db.dao.EpisodeHistoryDao;

public final class PersistenceModule_ProvideEpisodeHistoryDaoFactory implements Factory<EpisodeHistoryDao> {
  private final PersistenceModule module;

  private final Provider<MediaDatabase> dbProvider;

  public PersistenceModule_ProvideEpisodeHistoryDaoFactory(PersistenceModule module,
      Provider<MediaDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public EpisodeHistoryDao get() {
    return provideEpisodeHistoryDao(module, dbProvider.get());
  }

  public static PersistenceModule_ProvideEpisodeHistoryDaoFactory create(PersistenceModule module,
      Provider<MediaDatabase> dbProvider) {
    return new PersistenceModule_ProvideEpisodeHistoryDaoFactory(module, dbProvider);
  }

  /**
   * Static entry point for callers that already hold a module and a database. A null DAO from the
   * module raises a NullPointerException instead of being injected.
   */
  public static EpisodeHistoryDao provideEpisodeHistoryDao(PersistenceModule instance,
      MediaDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideEpisodeHistoryDao(db));
  }
}
