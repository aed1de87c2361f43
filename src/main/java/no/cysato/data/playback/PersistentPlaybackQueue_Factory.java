/*
 * Builds PersistentPlaybackQueue objects for Dagger from a PlaybackQueueDao provider. The
 * constructor only stores the provider. get() resolves it and hands the DAO to newInstance, which
 * callers holding a DAO can also call directly.
 */
package no.cysato.data.playback;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.db.dao.PlaybackQueueDao;

public final class PersistentPlaybackQueue_Factory implements Factory<PersistentPlaybackQueue> {
  private final Provider<PlaybackQueueDao> playbackQueueDaoProvider;

  public PersistentPlaybackQueue_Factory(Provider<PlaybackQueueDao> playbackQueueDaoProvider) {
    this.playbackQueueDaoProvider = playbackQueueDaoProvider;
  }

  @Override
  public PersistentPlaybackQueue get() {
    // Each call builds a new queue. Whether queues share one DAO depends on the provider's scope.
    return newInstance(playbackQueueDaoProvider.get());
  }

  public static PersistentPlaybackQueue_Factory create(
      Provider<PlaybackQueueDao> playbackQueueDaoProvider) {
    return new PersistentPlaybackQueue_Factory(playbackQueueDaoProvider);
  }

  public static PersistentPlaybackQueue newInstance(PlaybackQueueDao playbackQueueDao) {
    return new PersistentPlaybackQueue(playbackQueueDao);
  }
}
