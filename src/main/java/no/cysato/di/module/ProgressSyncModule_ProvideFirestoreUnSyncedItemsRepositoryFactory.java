/*
 * Supplies a FirestoreUnSyncedItemsRepository by having ProgressSyncModule wrap an
 * UnSyncedFirestoreItemsDao. The DAO provider is held unused until get(), which resolves it and
 * passes the DAO to the static provideFirestoreUnSyncedItemsRepository. That method calls the
 * module and throws NullPointerException on a null result. A caller that already holds a DAO can
 * use the static method to build the repository without any provider.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.db.dao.UnSyncedFirestoreItemsDao;
import no.cysato.data.firestore.playback.history.FirestoreUnSyncedItemsRepository;

public final class ProgressSyncModule_ProvideFirestoreUnSyncedItemsRepositoryFactory implements Factory<FirestoreUnSyncedItemsRepository> {
  private final ProgressSyncModule module;

  private final Provider<UnSyncedFirestoreItemsDao> unsyncedFirestoreItemsDaoProvider;

  public ProgressSyncModule_ProvideFirestoreUnSyncedItemsRepositoryFactory(
      ProgressSyncModule module,
      Provider<UnSyncedFirestoreItemsDao> unsyncedFirestoreItemsDaoProvider) {
    this.module = module;
    this.unsyncedFirestoreItemsDaoProvider = unsyncedFirestoreItemsDaoProvider;
  }

  @Override
  public FirestoreUnSyncedItemsRepository get() {
    // Every call resolves the DAO and calls the module again; this factory keeps no repository
    // instance.
    return provideFirestoreUnSyncedItemsRepository(module, unsyncedFirestoreItemsDaoProvider.get());
  }

  public static ProgressSyncModule_ProvideFirestoreUnSyncedItemsRepositoryFactory create(
      ProgressSyncModule module,
      Provider<UnSyncedFirestoreItemsDao> unsyncedFirestoreItemsDaoProvider) {
    return new ProgressSyncModule_ProvideFirestoreUnSyncedItemsRepositoryFactory(module, unsyncedFirestoreItemsDaoProvider);
  }

  public static FirestoreUnSyncedItemsRepository provideFirestoreUnSyncedItemsRepository(
      ProgressSyncModule instance, UnSyncedFirestoreItemsDao unsyncedFirestoreItemsDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirestoreUnSyncedItemsRepository(unsyncedFirestoreItemsDao));
  }
}
