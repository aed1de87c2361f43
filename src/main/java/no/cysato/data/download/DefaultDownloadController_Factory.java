/*
 * Builds DefaultDownloadController objects for Dagger from three providers. get() asks the
 * storage-manager, scheduler and repository providers for one value each, in that order, and
 * passes them to newInstance, which calls the controller's constructor. The static create and
 * newInstance let wiring code build either this factory or a controller directly.
 */
package no.cysato.data.download;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.repo.download.DownloadsRepository;

public final class DefaultDownloadController_Factory implements Factory<DefaultDownloadController> {
  /**
   * The three provider fields are final and set once in the constructor; the factory keeps no
   * controller of its own.
   */
  private final Provider<DownloadStorageManager> storageManagerProvider;

  private final Provider<DownloadScheduler> downloadSchedulerProvider;

  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  public DefaultDownloadController_Factory(
      Provider<DownloadStorageManager> storageManagerProvider,
      Provider<DownloadScheduler> downloadSchedulerProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider) {
    this.storageManagerProvider = storageManagerProvider;
    this.downloadSchedulerProvider = downloadSchedulerProvider;
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
  }

  @Override
  public DefaultDownloadController get() {
    // Java evaluates arguments left to right, so the providers are queried storage manager first,
    // repository last. Each call constructs a new controller, so any sharing of one instance has
    // to come from how this factory is wrapped or bound.
    return newInstance(storageManagerProvider.get(), downloadSchedulerProvider.get(), downloadsRepositoryProvider.get());
  }

  public static DefaultDownloadController_Factory create(
      Provider<DownloadStorageManager> storageManagerProvider,
      Provider<DownloadScheduler> downloadSchedulerProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider) {
    return new DefaultDownloadController_Factory(storageManagerProvider, downloadSchedulerProvider, downloadsRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a controller without going
   * through providers.
   */
  public static DefaultDownloadController newInstance(DownloadStorageManager storageManager,
      DownloadScheduler downloadScheduler, DownloadsRepository downloadsRepository) {
    return new DefaultDownloadController(storageManager, downloadScheduler, downloadsRepository);
  }
}
