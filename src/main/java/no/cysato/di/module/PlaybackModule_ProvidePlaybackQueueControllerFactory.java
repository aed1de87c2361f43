/*
 * Assembles a PlaybackQueueController from five collaborators: the session store, the
 * PlaybackQueue, and the series, episode and downloads repositories. The factory holds one
 * provider per collaborator and resolves all five only when get() is called. It then passes them
 * in a fixed order to PlaybackModule.providePlaybackQueueController through the static helper,
 * which enforces a non-null result. The PlaybackQueue input is the type
 * PlaybackModule_ProvidePlaybackQueueFactory builds over PlaybackQueueDao.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.playback.PlaybackQueueController;
import no.cysato.core.repo.download.DownloadsRepository;
import no.cysato.core.repo.episode.EpisodesRepository;
import no.cysato.core.repo.playback.PlaybackQueue;
import no.cysato.core.repo.series.SeriesRepository;
import no.cysato.core.session.SessionStore;

public final class PlaybackModule_ProvidePlaybackQueueControllerFactory implements Factory<PlaybackQueueController> {
  private final PlaybackModule module;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<PlaybackQueue> playbackQueueProvider;

  private final Provider<SeriesRepository> seriesRepositoryProvider;

  private final Provider<EpisodesRepository> episodesRepositoryProvider;

  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  /**
   * All five providers have distinct types, so a mismatched argument order fails to compile rather
   * than injecting the wrong object.
   */
  public PlaybackModule_ProvidePlaybackQueueControllerFactory(PlaybackModule module,
      Provider<SessionStore> sessionStoreProvider,
      Provider<PlaybackQueue> playbackQueueProvider,
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider) {
    this.module = module;
    this.sessionStoreProvider = sessionStoreProvider;
    this.playbackQueueProvider = playbackQueueProvider;
    this.seriesRepositoryProvider = seriesRepositoryProvider;
    this.episodesRepositoryProvider = episodesRepositoryProvider;
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
  }

  @Override
  public PlaybackQueueController get() {
    // Providers are asked left to right: session store, queue, series, episodes, then downloads.
    // If one throws, the later ones are never resolved and no controller is built.
    return providePlaybackQueueController(module, sessionStoreProvider.get(), playbackQueueProvider.get(), seriesRepositoryProvider.get(), episodesRepositoryProvider.get(), downloadsRepositoryProvider.get());
  }

  public static PlaybackModule_ProvidePlaybackQueueControllerFactory create(PlaybackModule module,
      Provider<SessionStore> sessionStoreProvider,
      Provider<PlaybackQueue> playbackQueueProvider,
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider) {
    return new PlaybackModule_ProvidePlaybackQueueControllerFactory(module, sessionStoreProvider, playbackQueueProvider, seriesRepositoryProvider, episodesRepositoryProvider, downloadsRepositoryProvider);
  }

  /**
   * This can be called directly with already-resolved instances, bypassing the providers.
   */
  public static PlaybackQueueController providePlaybackQueueController(PlaybackModule instance,
      SessionStore sessionStore, PlaybackQueue playbackQueue,
      SeriesRepository seriesRepository, EpisodesRepository episodesRepository,
      DownloadsRepository downloadsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackQueueController(sessionStore, playbackQueue, seriesRepository, episodesRepository, downloadsRepository));
  }
}
