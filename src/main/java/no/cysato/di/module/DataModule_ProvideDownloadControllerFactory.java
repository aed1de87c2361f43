/*
 * Builds a DownloadController through DataModule from three dependencies, each held behind its own
 * Provider: a DownloadStorageManager, a DownloadScheduler and a DownloadsRepository. create wires
 * the module and providers into a factory. get() resolves every provider and passes the results to
 * the static provideDownloadController, which calls the module and refuses a null result. Nothing
 * is cached, so each get() repeats the whole lookup.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.download.DownloadController;
import no.cysato.core.repo.download.DownloadsRepository;
import no.cysato.data.download.DownloadScheduler;
import no.cysato.data.download.DownloadStorageManager;

public final class DataModule_ProvideDownloadControllerFactory
    implements Factory<DownloadController> {
  /**
   * Owns the actual construction logic; this class only gathers arguments for it.
   */
  private final DataModule module;

  private final Provider<DownloadStorageManager> storageManagerProvider;

  private final Provider<DownloadScheduler> downloadSchedulerProvider;

  /**
   * Its DownloadsRepository also comes from DataModule, through provideDownloadsRepository in this
   * package.
   */
  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  public DataModule_ProvideDownloadControllerFactory(
      DataModule module,
      Provider<DownloadStorageManager> storageManagerProvider,
      Provider<DownloadScheduler> downloadSchedulerProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider) {
    this.module = module;
    this.storageManagerProvider = storageManagerProvider;
    this.downloadSchedulerProvider = downloadSchedulerProvider;
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
  }

  @Override
  public DownloadController get() {
    // Java evaluates arguments left to right, so on every call the storage manager is resolved
    // first, then the scheduler, then the repository.
    return provideDownloadController(
        module,
        storageManagerProvider.get(),
        downloadSchedulerProvider.get(),
        downloadsRepositoryProvider.get());
  }

  public static DataModule_ProvideDownloadControllerFactory create(
      DataModule module,
      Provider<DownloadStorageManager> storageManagerProvider,
      Provider<DownloadScheduler> downloadSchedulerProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider) {
    return new DataModule_ProvideDownloadControllerFactory(
        module, storageManagerProvider, downloadSchedulerProvider, downloadsRepositoryProvider);
  }

  public static DownloadController provideDownloadController(
      DataModule instance,
      DownloadStorageManager storageManager,
      DownloadScheduler downloadScheduler,
      DownloadsRepository downloadsRepository) {
    // A null from the module becomes a NullPointerException here instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDownloadController(
            storageManager, downloadScheduler, downloadsRepository));
  }
}
