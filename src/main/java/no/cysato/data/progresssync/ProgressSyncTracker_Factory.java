/*
 * Builds ProgressSyncTracker objects that take a PlaybackStateDispatcher and a
 * ProgressSyncController. The factory stores both providers, and get() resolves them in order and
 * forwards them to newInstance.
 */
package no.cysato.data.progresssync;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.progresssync.ProgressSyncController;
import no.cysato.data.playback.PlaybackStateDispatcher;

public final class ProgressSyncTracker_Factory implements Factory<ProgressSyncTracker> {
  private final Provider<PlaybackStateDispatcher> stateDispatcherProvider;

  /**
   * Typed to the core ProgressSyncController interface, so the binding behind this provider fixes
   * which controller implementation the tracker gets.
   */
  private final Provider<ProgressSyncController> syncControllerProvider;

  public ProgressSyncTracker_Factory(Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<ProgressSyncController> syncControllerProvider) {
    this.stateDispatcherProvider = stateDispatcherProvider;
    this.syncControllerProvider = syncControllerProvider;
  }

  @Override
  public ProgressSyncTracker get() {
    // Creates a separate tracker on each call, resolving the dispatcher before the controller.
    return newInstance(stateDispatcherProvider.get(), syncControllerProvider.get());
  }

  public static ProgressSyncTracker_Factory create(
      Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<ProgressSyncController> syncControllerProvider) {
    return new ProgressSyncTracker_Factory(stateDispatcherProvider, syncControllerProvider);
  }

  public static ProgressSyncTracker newInstance(PlaybackStateDispatcher stateDispatcher,
      ProgressSyncController syncController) {
    return new ProgressSyncTracker(stateDispatcher, syncController);
  }
}
