/*
 * Supplies a ProgressSyncTracker that ProgressSyncModule builds from the PlaybackStateDispatcher
 * and a ProgressSyncController. get() resolves the dispatcher, then the controller, and passes
 * both to the static provideProgressSyncTracker, which calls the module and throws
 * NullPointerException on a null result. The controller is whatever the graph binds for
 * ProgressSyncController, a type that ProgressSyncModule's
 * provideProgressSynchronizationController also returns.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.progresssync.ProgressSyncController;
import no.cysato.data.playback.PlaybackStateDispatcher;
import no.cysato.data.progresssync.ProgressSyncTracker;

public final class ProgressSyncModule_ProvideProgressSyncTrackerFactory implements Factory<ProgressSyncTracker> {
  private final ProgressSyncModule module;

  private final Provider<PlaybackStateDispatcher> stateDispatcherProvider;

  private final Provider<ProgressSyncController> syncControllerProvider;

  public ProgressSyncModule_ProvideProgressSyncTrackerFactory(ProgressSyncModule module,
      Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<ProgressSyncController> syncControllerProvider) {
    this.module = module;
    this.stateDispatcherProvider = stateDispatcherProvider;
    this.syncControllerProvider = syncControllerProvider;
  }

  @Override
  public ProgressSyncTracker get() {
    // The dispatcher resolves before the controller, and each call resolves both again before
    // calling the module.
    return provideProgressSyncTracker(module, stateDispatcherProvider.get(), syncControllerProvider.get());
  }

  public static ProgressSyncModule_ProvideProgressSyncTrackerFactory create(
      ProgressSyncModule module, Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<ProgressSyncController> syncControllerProvider) {
    return new ProgressSyncModule_ProvideProgressSyncTrackerFactory(module, stateDispatcherProvider, syncControllerProvider);
  }

  public static ProgressSyncTracker provideProgressSyncTracker(ProgressSyncModule instance,
      PlaybackStateDispatcher stateDispatcher, ProgressSyncController syncController) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgressSyncTracker(stateDispatcher, syncController));
  }
}
