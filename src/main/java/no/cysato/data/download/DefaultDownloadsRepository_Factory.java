/*
 * Builds DefaultDownloadsRepository objects for Dagger from a progress dispatcher, the downloads
 * DAO and repository parameters. get() pulls one value from each provider in that order and passes
 * them to newInstance, which calls the repository constructor. create and newInstance are static
 * entry points for building either the factory or a repository.
 */
package no.cysato.data.download;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.repo.download.DownloadsRepositoryParams;
import no.cysato.data.db.dao.DownloadsDao;

public final class DefaultDownloadsRepository_Factory implements Factory<DefaultDownloadsRepository> {
  /**
   * The providers are final and fixed at construction, and no repository instance is cached here.
   */
  private final Provider<DownloadProgressDispatcher> dispatcherProvider;

  private final Provider<DownloadsDao> downloadsDaoProvider;

  private final Provider<DownloadsRepositoryParams> repositoryParamsProvider;

  public DefaultDownloadsRepository_Factory(Provider<DownloadProgressDispatcher> dispatcherProvider,
      Provider<DownloadsDao> downloadsDaoProvider,
      Provider<DownloadsRepositoryParams> repositoryParamsProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.downloadsDaoProvider = downloadsDaoProvider;
    this.repositoryParamsProvider = repositoryParamsProvider;
  }

  @Override
  public DefaultDownloadsRepository get() {
    // Arguments are evaluated left to right, so the dispatcher provider is asked first and the
    // params provider last. Each call yields a new DefaultDownloadsRepository.
    return newInstance(dispatcherProvider.get(), downloadsDaoProvider.get(), repositoryParamsProvider.get());
  }

  public static DefaultDownloadsRepository_Factory create(
      Provider<DownloadProgressDispatcher> dispatcherProvider,
      Provider<DownloadsDao> downloadsDaoProvider,
      Provider<DownloadsRepositoryParams> repositoryParamsProvider) {
    return new DefaultDownloadsRepository_Factory(dispatcherProvider, downloadsDaoProvider, repositoryParamsProvider);
  }

  /**
   * Accepts ready-made dependencies, so a repository can be built without any providers.
   */
  public static DefaultDownloadsRepository newInstance(DownloadProgressDispatcher dispatcher,
      DownloadsDao downloadsDao, DownloadsRepositoryParams repositoryParams) {
    return new DefaultDownloadsRepository(dispatcher, downloadsDao, repositoryParams);
  }
}
