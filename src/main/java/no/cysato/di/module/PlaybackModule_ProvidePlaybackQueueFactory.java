/*
 * Exposes the PlaybackQueue repository by passing a PlaybackQueueDao, resolved from its provider,
 * to PlaybackModule.providePlaybackQueue. The static helper turns a null return into a
 * NullPointerException, so dependants such as the queue controller and queue end tracker factories
 * never receive null.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.repo.playback.PlaybackQueue;
import no.cysato.data.db.dao.PlaybackQueueDao;

public final class PlaybackModule_ProvidePlaybackQueueFactory implements Factory<PlaybackQueue> {
  private final PlaybackModule module;

  private final Provider<PlaybackQueueDao> playbackQueueDaoProvider;

  public PlaybackModule_ProvidePlaybackQueueFactory(PlaybackModule module,
      Provider<PlaybackQueueDao> playbackQueueDaoProvider) {
    this.module = module;
    this.playbackQueueDaoProvider = playbackQueueDaoProvider;
  }

  @Override
  public PlaybackQueue get() {
    // The DAO is looked up fresh on each get(), and this class keeps no instance of the queue.
    return providePlaybackQueue(module, playbackQueueDaoProvider.get());
  }

  public static PlaybackModule_ProvidePlaybackQueueFactory create(PlaybackModule module,
      Provider<PlaybackQueueDao> playbackQueueDaoProvider) {
    return new PlaybackModule_ProvidePlaybackQueueFactory(module, playbackQueueDaoProvider);
  }

  public static PlaybackQueue providePlaybackQueue(PlaybackModule instance,
      PlaybackQueueDao playbackQueueDao) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackQueue(playbackQueueDao));
  }
}
