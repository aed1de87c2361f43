/*
 * Assembles PlaybackQueueEndEventTracker objects from four providers: a state dispatcher, a
 * playback controller, a playback repository and a playback queue. The constructor and create only
 * capture the providers, so nothing is resolved until get(). get() pulls one value from each
 * provider in field order and forwards them to newInstance. newInstance calls the tracker's
 * constructor with the same order.
 */
package no.cysato.data.playback;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.playback.PlaybackController;
import no.cysato.core.repo.playback.PlaybackQueue;
import no.cysato.core.repo.playback.PlaybackRepository;

public final class PlaybackQueueEndEventTracker_Factory implements Factory<PlaybackQueueEndEventTracker> {
  private final Provider<PlaybackStateDispatcher> stateDispatcherProvider;

  private final Provider<PlaybackController> playbackControllerProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  /**
   * Typed to the PlaybackQueue interface, so the concrete queue passed in is whatever the binding
   * behind this provider supplies.
   */
  private final Provider<PlaybackQueue> playbackQueueProvider;

  public PlaybackQueueEndEventTracker_Factory(
      Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<PlaybackQueue> playbackQueueProvider) {
    this.stateDispatcherProvider = stateDispatcherProvider;
    this.playbackControllerProvider = playbackControllerProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.playbackQueueProvider = playbackQueueProvider;
  }

  @Override
  public PlaybackQueueEndEventTracker get() {
    // Builds a new tracker per call and asks each of the four providers exactly once per call.
    return newInstance(stateDispatcherProvider.get(), playbackControllerProvider.get(), playbackRepositoryProvider.get(), playbackQueueProvider.get());
  }

  public static PlaybackQueueEndEventTracker_Factory create(
      Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<PlaybackQueue> playbackQueueProvider) {
    return new PlaybackQueueEndEventTracker_Factory(stateDispatcherProvider, playbackControllerProvider, playbackRepositoryProvider, playbackQueueProvider);
  }

  /**
   * Lets callers that already hold all four dependencies build a tracker without providers.
   */
  public static PlaybackQueueEndEventTracker newInstance(PlaybackStateDispatcher stateDispatcher,
      PlaybackController playbackController, PlaybackRepository playbackRepository,
      PlaybackQueue playbackQueue) {
    return new PlaybackQueueEndEventTracker(stateDispatcher, playbackController, playbackRepository, playbackQueue);
  }
}
