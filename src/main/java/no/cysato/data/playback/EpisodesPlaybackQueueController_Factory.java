/*
 * Builds EpisodesPlaybackQueueController objects for Dagger from five providers: session store,
 * playback queue, series repository, episodes repository and downloads repository. get() asks each
 * provider for one value in that order and passes them to newInstance, which calls the controller
 * constructor with the same order. The static create builds the factory, and newInstance builds a
 * controller from values already at hand. The factory stores only providers, so each get() makes a
 * new controller.
 */
package no.cysato.data.playback;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.repo.download.DownloadsRepository;
import no.cysato.core.repo.episode.EpisodesRepository;
import no.cysato.core.repo.playback.PlaybackQueue;
import no.cysato.core.repo.series.SeriesRepository;
import no.cysato.core.session.SessionStore;

public final class EpisodesPlaybackQueueController_Factory implements Factory<EpisodesPlaybackQueueController> {
  /**
   * All five provider fields are final and set only in the constructor.
   */
  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<PlaybackQueue> playbackQueueProvider;

  private final Provider<SeriesRepository> seriesRepositoryProvider;

  private final Provider<EpisodesRepository> episodesRepositoryProvider;

  /**
   * The download controller and persistent queue factories also take DownloadsRepository. Whether
   * they share one object depends on the binding behind each provider, not on this class.
   */
  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  public EpisodesPlaybackQueueController_Factory(Provider<SessionStore> sessionStoreProvider,
      Provider<PlaybackQueue> playbackQueueProvider,
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider) {
    // Each of the five Provider types has a different type argument, so passing them in the wrong
    // position is a compile error, not a silent mix-up.
    this.sessionStoreProvider = sessionStoreProvider;
    this.playbackQueueProvider = playbackQueueProvider;
    this.seriesRepositoryProvider = seriesRepositoryProvider;
    this.episodesRepositoryProvider = episodesRepositoryProvider;
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
  }

  @Override
  public EpisodesPlaybackQueueController get() {
    // Providers are queried left to right, session store first and downloads repository last, and
    // each is asked again on every call.
    return newInstance(sessionStoreProvider.get(), playbackQueueProvider.get(), seriesRepositoryProvider.get(), episodesRepositoryProvider.get(), downloadsRepositoryProvider.get());
  }

  public static EpisodesPlaybackQueueController_Factory create(
      Provider<SessionStore> sessionStoreProvider, Provider<PlaybackQueue> playbackQueueProvider,
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider) {
    return new EpisodesPlaybackQueueController_Factory(sessionStoreProvider, playbackQueueProvider, seriesRepositoryProvider, episodesRepositoryProvider, downloadsRepositoryProvider);
  }

  /**
   * Takes the five dependencies in constructor order, for wiring without providers.
   */
  public static EpisodesPlaybackQueueController newInstance(SessionStore sessionStore,
      PlaybackQueue playbackQueue, SeriesRepository seriesRepository,
      EpisodesRepository episodesRepository, DownloadsRepository downloadsRepository) {
    return new EpisodesPlaybackQueueController(sessionStore, playbackQueue, seriesRepository, episodesRepository, downloadsRepository);
  }
}
