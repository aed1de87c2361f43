/*
 * Supplies a PlaybackQueueDao from the MediaDatabase through
 * PersistenceModule.providePlaybackQueueDao. It follows the same resolve-then-delegate shape as
 * the other DAO bindings.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.db.MediaDatabase;
import no.cysato.data.db.dao.PlaybackQueueDao;

public final class PersistenceModule_ProvidePlaybackQueueDaoFactory implements Factory<PlaybackQueueDao> {
  private final PersistenceModule module;

  private final Provider<MediaDatabase> dbProvider;

  public PersistenceModule_ProvidePlaybackQueueDaoFactory(PersistenceModule module,
      Provider<MediaDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PlaybackQueueDao get() {
    return providePlaybackQueueDao(module, dbProvider.get());
  }

  public static PersistenceModule_ProvidePlaybackQueueDaoFactory create(PersistenceModule module,
      Provider<MediaDatabase> dbProvider) {
    // create only wraps the module and the provider; nothing is resolved until get is called.
    return new PersistenceModule_ProvidePlaybackQueueDaoFactory(module, dbProvider);
  }

  public static PlaybackQueueDao providePlaybackQueueDao(PersistenceModule instance,
      MediaDatabase db) {
    // Throws a NullPointerException if the module returns null for the queue DAO.
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackQueueDao(db));
  }
}
