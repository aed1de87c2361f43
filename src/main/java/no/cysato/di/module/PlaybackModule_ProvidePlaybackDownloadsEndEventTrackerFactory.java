/*
 * Creates a PlaybackDownloadsEndEventTracker from a PlaybackStateDispatcher and a
 * DownloadController, both pulled from providers when get() is called. The construction itself
 * lives in PlaybackModule.providePlaybackDownloadsEndEventTracker. This class only resolves the
 * inputs and, through the static helper, turns a null result into an immediate
 * NullPointerException.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.download.DownloadController;
import no.cysato.data.playback.PlaybackDownloadsEndEventTracker;
import no.cysato.data.playback.PlaybackStateDispatcher;

public final class PlaybackModule_ProvidePlaybackDownloadsEndEventTrackerFactory implements Factory<PlaybackDownloadsEndEventTracker> {
  private final PlaybackModule module;

  private final Provider<PlaybackStateDispatcher> stateDispatcherProvider;

  private final Provider<DownloadController> downloadControllerProvider;

  public PlaybackModule_ProvidePlaybackDownloadsEndEventTrackerFactory(PlaybackModule module,
      Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<DownloadController> downloadControllerProvider) {
    this.module = module;
    this.stateDispatcherProvider = stateDispatcherProvider;
    this.downloadControllerProvider = downloadControllerProvider;
  }

  @Override
  public PlaybackDownloadsEndEventTracker get() {
    // Each call resolves both providers again and invokes the module anew. Nothing is remembered
    // between calls, so any single-instance behaviour has to come from whatever wraps this
    // factory.
    return providePlaybackDownloadsEndEventTracker(module, stateDispatcherProvider.get(), downloadControllerProvider.get());
  }

  public static PlaybackModule_ProvidePlaybackDownloadsEndEventTrackerFactory create(
      PlaybackModule module, Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<DownloadController> downloadControllerProvider) {
    return new PlaybackModule_ProvidePlaybackDownloadsEndEventTrackerFactory(module, stateDispatcherProvider, downloadControllerProvider);
  }

  /**
   * The parameter order matches the module method: dispatcher first, then download controller.
   */
  public static PlaybackDownloadsEndEventTracker providePlaybackDownloadsEndEventTracker(
      PlaybackModule instance, PlaybackStateDispatcher stateDispatcher,
      DownloadController downloadController) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackDownloadsEndEventTracker(stateDispatcher, downloadController));
  }
}
