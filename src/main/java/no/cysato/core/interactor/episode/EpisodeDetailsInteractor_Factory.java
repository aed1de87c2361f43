/*
 * Builds EpisodeDetailsInteractor objects from providers of DownloadsRepository,
 * PlaybackRepository and EpisodesRepository. Construction is lazy, because the constructor and
 * create only store the providers. Nothing is resolved until get(), which pulls one instance from
 * each provider and passes them through newInstance to the constructor in downloads, playback,
 * episodes order. newInstance can also be called directly with ready-made repositories, bypassing
 * the providers.
 */
package no.cysato.core.interactor.episode;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.repo.download.DownloadsRepository;
import no.cysato.core.repo.episode.EpisodesRepository;
import no.cysato.core.repo.playback.PlaybackRepository;

public final class EpisodeDetailsInteractor_Factory implements Factory<EpisodeDetailsInteractor> {
  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  private final Provider<EpisodesRepository> episodesRepositoryProvider;

  public EpisodeDetailsInteractor_Factory(
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider) {
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.episodesRepositoryProvider = episodesRepositoryProvider;
  }

  @Override
  public EpisodeDetailsInteractor get() {
    // Each call asks every provider again, so whether two interactors share a repository is
    // decided by how the providers are scoped, not by this factory.
    return newInstance(downloadsRepositoryProvider.get(), playbackRepositoryProvider.get(), episodesRepositoryProvider.get());
  }

  public static EpisodeDetailsInteractor_Factory create(
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider) {
    return new EpisodeDetailsInteractor_Factory(downloadsRepositoryProvider, playbackRepositoryProvider, episodesRepositoryProvider);
  }

  public static EpisodeDetailsInteractor newInstance(DownloadsRepository downloadsRepository,
      PlaybackRepository playbackRepository, EpisodesRepository episodesRepository) {
    return new EpisodeDetailsInteractor(downloadsRepository, playbackRepository, episodesRepository);
  }
}
