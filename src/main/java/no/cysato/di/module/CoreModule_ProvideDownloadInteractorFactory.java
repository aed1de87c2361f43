/*
 * Produces DownloadInteractor from a DownloadController, a DownloadsRepository and an
 * EpisodesRepository, each taken from a provider and passed with the held CoreModule to
 * provideDownloadInteractor. The providers are bound once through create or the constructor. Every
 * get resolves all three anew and calls the module again. The static method serves callers that
 * already hold the three dependencies.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.download.DownloadController;
import no.cysato.core.interactor.download.DownloadInteractor;
import no.cysato.core.repo.download.DownloadsRepository;
import no.cysato.core.repo.episode.EpisodesRepository;

public final class CoreModule_ProvideDownloadInteractorFactory implements Factory<DownloadInteractor> {
  private final CoreModule module;

  /**
   * Resolution is deferred until get; the constructor only stores the provider.
   */
  private final Provider<DownloadController> downloadControllerProvider;

  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  private final Provider<EpisodesRepository> episodesRepositoryProvider;

  public CoreModule_ProvideDownloadInteractorFactory(CoreModule module,
      Provider<DownloadController> downloadControllerProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider) {
    this.module = module;
    this.downloadControllerProvider = downloadControllerProvider;
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
    this.episodesRepositoryProvider = episodesRepositoryProvider;
  }

  @Override
  public DownloadInteractor get() {
    // Arguments resolve left to right: controller, then downloads repository, then episodes
    // repository. An exception from one skips the rest and the module call.
    return provideDownloadInteractor(module, downloadControllerProvider.get(), downloadsRepositoryProvider.get(), episodesRepositoryProvider.get());
  }

  public static CoreModule_ProvideDownloadInteractorFactory create(CoreModule module,
      Provider<DownloadController> downloadControllerProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider) {
    return new CoreModule_ProvideDownloadInteractorFactory(module, downloadControllerProvider, downloadsRepositoryProvider, episodesRepositoryProvider);
  }

  public static DownloadInteractor provideDownloadInteractor(CoreModule instance,
      DownloadController downloadController, DownloadsRepository downloadsRepository,
      EpisodesRepository episodesRepository) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadInteractor(downloadController, downloadsRepository, episodesRepository));
  }
}
