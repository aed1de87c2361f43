/*
 * Supplies a DownloadsDao by resolving the MediaDatabase from its provider and passing it to
 * PersistenceModule.provideDownloadsDao.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.db.MediaDatabase;
import no.cysato.data.db.dao.DownloadsDao;

public final class PersistenceModule_ProvideDownloadsDaoFactory implements Factory<DownloadsDao> {
  private final PersistenceModule module;

  private final Provider<MediaDatabase> dbProvider;

  public PersistenceModule_ProvideDownloadsDaoFactory(PersistenceModule module,
      Provider<MediaDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DownloadsDao get() {
    // The database is resolved on every call, so the DAO is tied to whichever MediaDatabase the
    // provider yields. Whether that is one shared database is set by how MediaDatabase is bound,
    // not here.
    return provideDownloadsDao(module, dbProvider.get());
  }

  public static PersistenceModule_ProvideDownloadsDaoFactory create(PersistenceModule module,
      Provider<MediaDatabase> dbProvider) {
    return new PersistenceModule_ProvideDownloadsDaoFactory(module, dbProvider);
  }

  public static DownloadsDao provideDownloadsDao(PersistenceModule instance, MediaDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadsDao(db));
  }
}
