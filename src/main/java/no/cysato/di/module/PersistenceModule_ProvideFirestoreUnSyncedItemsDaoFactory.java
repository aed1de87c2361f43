/*
 * Supplies an UnSyncedFirestoreItemsDao from the MediaDatabase via
 * PersistenceModule.provideFirestoreUnSyncedItemsDao. The factory only resolves the database and
 * forwards it. A null DAO from the module is turned into a NullPointerException.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.db.MediaDatabase;
import no.cysato.data.db.dao.UnSyncedFirestoreItemsDao;

public final class PersistenceModule_ProvideFirestoreUnSyncedItemsDaoFactory implements Factory<UnSyncedFirestoreItemsDao> {
  private final PersistenceModule module;

  private final Provider<MediaDatabase> dbProvider;

  public PersistenceModule_ProvideFirestoreUnSyncedItemsDaoFactory(PersistenceModule module,
      Provider<MediaDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public UnSyncedFirestoreItemsDao get() {
    return provideFirestoreUnSyncedItemsDao(module, dbProvider.get());
  }

  public static PersistenceModule_ProvideFirestoreUnSyncedItemsDaoFactory create(
      PersistenceModule module, Provider<MediaDatabase> dbProvider) {
    return new PersistenceModule_ProvideFirestoreUnSyncedItemsDaoFactory(module, dbProvider);
  }

  /**
   * Static, so code holding a module and a database can obtain the DAO without a factory instance
   * or a provider.
   */
  public static UnSyncedFirestoreItemsDao provideFirestoreUnSyncedItemsDao(
      PersistenceModule instance, MediaDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirestoreUnSyncedItemsDao(db));
  }
}
