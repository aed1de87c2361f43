/*
 * Supplies a DownloadQueue built by DataModule from a DownloadsRepository. get() resolves the
 * repository from its provider and passes it to the static provideDownloadQueue, which calls the
 * module and rejects a null result. The resulting queue is itself a dependency of the
 * queue-handler factory in DownloadsModule.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.repo.download.DownloadsRepository;
import no.cysato.data.download.DownloadQueue;

public final class DataModule_ProvideDownloadQueueFactory implements Factory<DownloadQueue> {
  private final DataModule module;

  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  public DataModule_ProvideDownloadQueueFactory(
      DataModule module, Provider<DownloadsRepository> downloadsRepositoryProvider) {
    this.module = module;
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
  }

  @Override
  public DownloadQueue get() {
    // A fresh repository lookup and module call happen on every get(); this class keeps no queue.
    return provideDownloadQueue(module, downloadsRepositoryProvider.get());
  }

  public static DataModule_ProvideDownloadQueueFactory create(
      DataModule module, Provider<DownloadsRepository> downloadsRepositoryProvider) {
    return new DataModule_ProvideDownloadQueueFactory(module, downloadsRepositoryProvider);
  }

  public static DownloadQueue provideDownloadQueue(
      DataModule instance, DownloadsRepository downloadsRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDownloadQueue(downloadsRepository));
  }
}
