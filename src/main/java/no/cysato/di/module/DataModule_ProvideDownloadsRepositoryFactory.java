/*
 * Supplies a DownloadsRepository built by DataModule from three inputs: a
 * DownloadProgressDispatcher, a DownloadsDao and a DownloadsRepositoryParams, each behind its own
 * Provider. get() resolves all three and passes them to the static provideDownloadsRepository,
 * which calls the module and rejects a null result. The repository produced here is an input to
 * both the download-controller and download-queue factories in this package, so a failure here
 * stops both.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.repo.download.DownloadsRepository;
import no.cysato.core.repo.download.DownloadsRepositoryParams;
import no.cysato.data.db.dao.DownloadsDao;
import no.cysato.data.download.DownloadProgressDispatcher;

public final class DataModule_ProvideDownloadsRepositoryFactory
    implements Factory<DownloadsRepository> {
  private final DataModule module;

  /**
   * The dispatcher type is produced by DownloadsModule.provideDownloadProgressDispatcher, from a
   * DownloadProgressHandler.
   */
  private final Provider<DownloadProgressDispatcher> downloadProgressDispatcherProvider;

  private final Provider<DownloadsDao> downloadsDaoProvider;

  /**
   * DataModule also exposes provideDownloadsRepositoryParams, which returns this type with no
   * dependencies.
   */
  private final Provider<DownloadsRepositoryParams> downloadsRepositoryParamsProvider;

  public DataModule_ProvideDownloadsRepositoryFactory(
      DataModule module,
      Provider<DownloadProgressDispatcher> downloadProgressDispatcherProvider,
      Provider<DownloadsDao> downloadsDaoProvider,
      Provider<DownloadsRepositoryParams> downloadsRepositoryParamsProvider) {
    this.module = module;
    this.downloadProgressDispatcherProvider = downloadProgressDispatcherProvider;
    this.downloadsDaoProvider = downloadsDaoProvider;
    this.downloadsRepositoryParamsProvider = downloadsRepositoryParamsProvider;
  }

  @Override
  public DownloadsRepository get() {
    // Arguments are evaluated left to right, so the dispatcher is resolved before the DAO and the
    // DAO before the params, on every call.
    return provideDownloadsRepository(
        module,
        downloadProgressDispatcherProvider.get(),
        downloadsDaoProvider.get(),
        downloadsRepositoryParamsProvider.get());
  }

  public static DataModule_ProvideDownloadsRepositoryFactory create(
      DataModule module,
      Provider<DownloadProgressDispatcher> downloadProgressDispatcherProvider,
      Provider<DownloadsDao> downloadsDaoProvider,
      Provider<DownloadsRepositoryParams> downloadsRepositoryParamsProvider) {
    return new DataModule_ProvideDownloadsRepositoryFactory(
        module,
        downloadProgressDispatcherProvider,
        downloadsDaoProvider,
        downloadsRepositoryParamsProvider);
  }

  public static DownloadsRepository provideDownloadsRepository(
      DataModule instance,
      DownloadProgressDispatcher downloadProgressDispatcher,
      DownloadsDao downloadsDao,
      DownloadsRepositoryParams downloadsRepositoryParams) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDownloadsRepository(
            downloadProgressDispatcher, downloadsDao, downloadsRepositoryParams));
  }
}
