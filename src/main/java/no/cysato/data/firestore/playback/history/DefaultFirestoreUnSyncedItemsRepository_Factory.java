/*
 * Builds DefaultFirestoreUnSyncedItemsRepository objects for Dagger from an
 * UnSyncedFirestoreItemsDao provider. get() takes one DAO and passes it to newInstance, which
 * calls the repository constructor. The factory caches nothing, so each get() returns a new
 * repository.
 */
package no.cysato.data.firestore.playback.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.db.dao.UnSyncedFirestoreItemsDao;

public final class DefaultFirestoreUnSyncedItemsRepository_Factory implements Factory<DefaultFirestoreUnSyncedItemsRepository> {
  /**
   * The repository's only dependency; final and set once by the constructor.
   */
  private final Provider<UnSyncedFirestoreItemsDao> unsyncedFirestoreItemsDaoProvider;

  public DefaultFirestoreUnSyncedItemsRepository_Factory(
      Provider<UnSyncedFirestoreItemsDao> unsyncedFirestoreItemsDaoProvider) {
    this.unsyncedFirestoreItemsDaoProvider = unsyncedFirestoreItemsDaoProvider;
  }

  @Override
  public DefaultFirestoreUnSyncedItemsRepository get() {
    // The provider is asked again on every call, so whether two repositories share one DAO depends
    // on that provider, not on this factory.
    return newInstance(unsyncedFirestoreItemsDaoProvider.get());
  }

  public static DefaultFirestoreUnSyncedItemsRepository_Factory create(
      Provider<UnSyncedFirestoreItemsDao> unsyncedFirestoreItemsDaoProvider) {
    return new DefaultFirestoreUnSyncedItemsRepository_Factory(unsyncedFirestoreItemsDaoProvider);
  }

  /**
   * Static path for callers that already hold the DAO.
   */
  public static DefaultFirestoreUnSyncedItemsRepository newInstance(
      UnSyncedFirestoreItemsDao unsyncedFirestoreItemsDao) {
    return new DefaultFirestoreUnSyncedItemsRepository(unsyncedFirestoreItemsDao);
  }
}
