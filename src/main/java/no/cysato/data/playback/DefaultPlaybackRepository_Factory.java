/*
 * Builds DefaultPlaybackRepository objects for Dagger from two providers: the playback history DAO
 * and the playback state dispatcher. get() takes one value from each, DAO first, and passes them
 * to newInstance, which calls the repository constructor. create and newInstance are static ways
 * to build the factory or a repository directly.
 */
package no.cysato.data.playback;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.db.dao.PlaybackHistoryDao;

public final class DefaultPlaybackRepository_Factory implements Factory<DefaultPlaybackRepository> {
  /**
   * Both provider fields are final and fixed at construction.
   */
  private final Provider<PlaybackHistoryDao> playbackHistoryDaoProvider;

  private final Provider<PlaybackStateDispatcher> playbackStateDispatcherProvider;

  public DefaultPlaybackRepository_Factory(Provider<PlaybackHistoryDao> playbackHistoryDaoProvider,
      Provider<PlaybackStateDispatcher> playbackStateDispatcherProvider) {
    this.playbackHistoryDaoProvider = playbackHistoryDaoProvider;
    this.playbackStateDispatcherProvider = playbackStateDispatcherProvider;
  }

  @Override
  public DefaultPlaybackRepository get() {
    // Arguments are evaluated left to right, so the DAO provider runs before the dispatcher
    // provider. A new repository is built on every call.
    return newInstance(playbackHistoryDaoProvider.get(), playbackStateDispatcherProvider.get());
  }

  public static DefaultPlaybackRepository_Factory create(
      Provider<PlaybackHistoryDao> playbackHistoryDaoProvider,
      Provider<PlaybackStateDispatcher> playbackStateDispatcherProvider) {
    return new DefaultPlaybackRepository_Factory(playbackHistoryDaoProvider, playbackStateDispatcherProvider);
  }

  /**
   * The argument order here must match the repository constructor: DAO first, then dispatcher.
   */
  public static DefaultPlaybackRepository newInstance(PlaybackHistoryDao playbackHistoryDao,
      PlaybackStateDispatcher playbackStateDispatcher) {
    return new DefaultPlaybackRepository(playbackHistoryDao, playbackStateDispatcher);
  }
}
