/*
 * Supplies PlaybackDownloadsEndEventTracker instances wired to a PlaybackStateDispatcher and a
 * DownloadController. Both providers are held unresolved until get(), which fetches both and
 * delegates to newInstance. create and the public constructor are interchangeable ways to build
 * the factory.
 */
package no.cysato.data.playback;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.download.DownloadController;

public final class PlaybackDownloadsEndEventTracker_Factory implements Factory<PlaybackDownloadsEndEventTracker> {
  private final Provider<PlaybackStateDispatcher> stateDispatcherProvider;

  private final Provider<DownloadController> downloadsControllerProvider;

  public PlaybackDownloadsEndEventTracker_Factory(
      Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<DownloadController> downloadsControllerProvider) {
    this.stateDispatcherProvider = stateDispatcherProvider;
    this.downloadsControllerProvider = downloadsControllerProvider;
  }

  @Override
  public PlaybackDownloadsEndEventTracker get() {
    // On every call the providers are queried left to right, dispatcher first. Two get() calls
    // therefore yield two distinct trackers, even if both receive the same dispatcher.
    return newInstance(stateDispatcherProvider.get(), downloadsControllerProvider.get());
  }

  public static PlaybackDownloadsEndEventTracker_Factory create(
      Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<DownloadController> downloadsControllerProvider) {
    return new PlaybackDownloadsEndEventTracker_Factory(stateDispatcherProvider, downloadsControllerProvider);
  }

  public static PlaybackDownloadsEndEventTracker newInstance(
      PlaybackStateDispatcher stateDispatcher, DownloadController downloadsController) {
    return new PlaybackDownloadsEndEventTracker(stateDispatcher, downloadsController);
  }
}
