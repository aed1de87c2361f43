/*
 * Supplies a PlaybackHistoryDao by resolving the MediaDatabase and passing it to
 * PersistenceModule.providePlaybackHistoryDao.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.db.MediaDatabase;
import no.cysato.data.db.dao.PlaybackHistoryDao;

public final class PersistenceModule_ProvidePlaybackHistoryDaoFactory implements Factory<PlaybackHistoryDao> {
  private final PersistenceModule module;

  /**
   * Holds a provider rather than a database, so no database is resolved when the factory is built,
   * only when a DAO is requested.
   */
  private final Provider<MediaDatabase> dbProvider;

  public PersistenceModule_ProvidePlaybackHistoryDaoFactory(PersistenceModule module,
      Provider<MediaDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PlaybackHistoryDao get() {
    return providePlaybackHistoryDao(module, dbProvider.get());
  }

  public static PersistenceModule_ProvidePlaybackHistoryDaoFactory create(PersistenceModule module,
      Provider<MediaDatabase> dbProvider) {
    return new PersistenceModule_ProvidePlaybackHistoryDaoFactory(module, dbProvider);
  }

  /**
   * A null DAO from the module raises a NullPointerException here, so injection sites do not
   * receive null from this path.
   */
  public static PlaybackHistoryDao providePlaybackHistoryDao(PersistenceModule instance,
      MediaDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackHistoryDao(db));
  }
}
