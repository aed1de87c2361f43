/*
 * Supplies the FirestorePlaybackHistoryRepository from ProgressSyncModule's no-argument provider
 * method; get() delegates to the static providePlaybackHistoryRepository, which calls the module
 * and throws NullPointerException if it returns null.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.cysato.data.firestore.playback.history.FirestorePlaybackHistoryRepository;

public final class ProgressSyncModule_ProvidePlaybackHistoryRepositoryFactory implements Factory<FirestorePlaybackHistoryRepository> {
  private final ProgressSyncModule module;

  public ProgressSyncModule_ProvidePlaybackHistoryRepositoryFactory(ProgressSyncModule module) {
    this.module = module;
  }

  @Override
  public FirestorePlaybackHistoryRepository get() {
    return providePlaybackHistoryRepository(module);
  }

  public static ProgressSyncModule_ProvidePlaybackHistoryRepositoryFactory create(
      ProgressSyncModule module) {
    // create() builds the factory without calling the module, so no repository exists until get()
    // runs.
    return new ProgressSyncModule_ProvidePlaybackHistoryRepositoryFactory(module);
  }

  public static FirestorePlaybackHistoryRepository providePlaybackHistoryRepository(
      ProgressSyncModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackHistoryRepository());
  }
}
