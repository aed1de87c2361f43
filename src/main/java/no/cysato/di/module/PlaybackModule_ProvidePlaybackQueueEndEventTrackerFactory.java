/*
 * Produces a PlaybackQueueEndEventTracker that needs the state dispatcher, the PlaybackController,
 * the PlaybackRepository and the PlaybackQueue, and hands its construction to
 * PlaybackModule.providePlaybackQueueEndEventTracker. It links several bindings of the same
 * module: the dispatcher, controller and queue are also the types built by the other
 * PlaybackModule factories in this package. get() resolves all four inputs on each call, and the
 * static helper fails fast with NullPointerException on a null result.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.playback.PlaybackController;
import no.cysato.core.repo.playback.PlaybackQueue;
import no.cysato.core.repo.playback.PlaybackRepository;
import no.cysato.data.playback.PlaybackQueueEndEventTracker;
import no.cysato.data.playback.PlaybackStateDispatcher;

public final class PlaybackModule_ProvidePlaybackQueueEndEventTrackerFactory implements Factory<PlaybackQueueEndEventTracker> {
  private final PlaybackModule module;

  private final Provider<PlaybackStateDispatcher> stateDispatcherProvider;

  /**
   * The controller is held as a provider rather than an instance, so building this factory does
   * not force the controller, or the playback handler and session store it is built from, to be
   * created.
   */
  private final Provider<PlaybackController> playbackControllerProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  private final Provider<PlaybackQueue> playbackQueueProvider;

  public PlaybackModule_ProvidePlaybackQueueEndEventTrackerFactory(PlaybackModule module,
      Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<PlaybackQueue> playbackQueueProvider) {
    this.module = module;
    this.stateDispatcherProvider = stateDispatcherProvider;
    this.playbackControllerProvider = playbackControllerProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.playbackQueueProvider = playbackQueueProvider;
  }

  @Override
  public PlaybackQueueEndEventTracker get() {
    // The four provider calls happen in argument order, dispatcher first and queue last.
    return providePlaybackQueueEndEventTracker(module, stateDispatcherProvider.get(), playbackControllerProvider.get(), playbackRepositoryProvider.get(), playbackQueueProvider.get());
  }

  public static PlaybackModule_ProvidePlaybackQueueEndEventTrackerFactory create(
      PlaybackModule module, Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<PlaybackQueue> playbackQueueProvider) {
    return new PlaybackModule_ProvidePlaybackQueueEndEventTrackerFactory(module, stateDispatcherProvider, playbackControllerProvider, playbackRepositoryProvider, playbackQueueProvider);
  }

  public static PlaybackQueueEndEventTracker providePlaybackQueueEndEventTracker(
      PlaybackModule instance, PlaybackStateDispatcher stateDispatcher,
      PlaybackController playbackController, PlaybackRepository playbackRepository,
      PlaybackQueue playbackQueue) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackQueueEndEventTracker(stateDispatcher, playbackController, playbackRepository, playbackQueue));
  }
}
