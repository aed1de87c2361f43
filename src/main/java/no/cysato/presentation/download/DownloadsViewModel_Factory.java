/*
 * Creates DownloadsViewModel instances from four providers: download, playback and auth
 * interactors plus a router. get() resolves each provider once per call and passes the results to
 * newInstance, which calls the view model constructor, so every get() yields a separate view
 * model. create() only wraps the providers, and nothing is resolved until get() runs.
 */
package no.cysato.presentation.download;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.auth.AuthInteractor;
import no.cysato.core.interactor.download.DownloadInteractor;
import no.cysato.core.interactor.playback.PlaybackInteractor;
import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class DownloadsViewModel_Factory implements Factory<DownloadsViewModel> {
  private final Provider<DownloadInteractor> downloadInteractorProvider;

  private final Provider<PlaybackInteractor> playbackInteractorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<GenericRouter> routerProvider;

  public DownloadsViewModel_Factory(Provider<DownloadInteractor> downloadInteractorProvider,
      Provider<PlaybackInteractor> playbackInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider, Provider<GenericRouter> routerProvider) {
    this.downloadInteractorProvider = downloadInteractorProvider;
    this.playbackInteractorProvider = playbackInteractorProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public DownloadsViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in the order download,
    // playback, auth, router. If one throws, the later ones are never called and no view model is
    // built.
    return newInstance(
        downloadInteractorProvider.get(),
        playbackInteractorProvider.get(),
        authInteractorProvider.get(),
        routerProvider.get());
  }

  public static DownloadsViewModel_Factory create(
      Provider<DownloadInteractor> downloadInteractorProvider,
      Provider<PlaybackInteractor> playbackInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<GenericRouter> routerProvider) {
    return new DownloadsViewModel_Factory(
        downloadInteractorProvider,
        playbackInteractorProvider,
        authInteractorProvider,
        routerProvider);
  }

  /**
   * Parameter order mirrors the DownloadsViewModel constructor, with the router last.
   */
  public static DownloadsViewModel newInstance(
      DownloadInteractor downloadInteractor,
      PlaybackInteractor playbackInteractor,
      AuthInteractor authInteractor,
      GenericRouter router) {
    return new DownloadsViewModel(downloadInteractor, playbackInteractor, authInteractor, router);
  }
}
