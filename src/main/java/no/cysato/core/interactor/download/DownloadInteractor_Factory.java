/*
 * Builds DownloadInteractor objects from providers of a DownloadController, a DownloadsRepository
 * and an EpisodesRepository. The factory only holds the providers. get() resolves all three each
 * time it is called and routes them through newInstance, which passes them to the constructor in
 * controller, downloads, episodes order. create and newInstance are static, so callers can build
 * either the factory or a single interactor directly.
 */
package no.cysato.core.interactor.download;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.repo.download.DownloadsRepository;
import no.cysato.core.repo.episode.EpisodesRepository;

public final class DownloadInteractor_Factory implements Factory<DownloadInteractor> {
  private final Provider<DownloadController> downloadControllerProvider;

  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  private final Provider<EpisodesRepository> episodesRepositoryProvider;

  public DownloadInteractor_Factory(Provider<DownloadController> downloadControllerProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider) {
    this.downloadControllerProvider = downloadControllerProvider;
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
    this.episodesRepositoryProvider = episodesRepositoryProvider;
  }

  @Override
  public DownloadInteractor get() {
    // Nothing is cached: each call resolves all three providers again and builds a new
    // DownloadInteractor.
    return newInstance(downloadControllerProvider.get(), downloadsRepositoryProvider.get(), episodesRepositoryProvider.get());
  }

  public static DownloadInteractor_Factory create(
      Provider<DownloadController> downloadControllerProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider) {
    return new DownloadInteractor_Factory(downloadControllerProvider, downloadsRepositoryProvider, episodesRepositoryProvider);
  }

  public static DownloadInteractor newInstance(DownloadController downloadController,
      DownloadsRepository downloadsRepository, EpisodesRepository episodesRepository) {
    return new DownloadInteractor(downloadController, downloadsRepository, episodesRepository);
  }
}
