/*
 * Creates EpisodeDetailsInteractor by resolving a DownloadsRepository, a PlaybackRepository and an
 * EpisodesRepository and passing them, with the CoreModule, to provideEpisodeDetailsInteractor.
 * The constructor and create only store the providers, and nothing is resolved until get. Each get
 * resolves all three again and calls the module, with no cached result.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.episode.EpisodeDetailsInteractor;
import no.cysato.core.repo.download.DownloadsRepository;
import no.cysato.core.repo.episode.EpisodesRepository;
import no.cysato.core.repo.playback.PlaybackRepository;

public final class CoreModule_ProvideEpisodeDetailsInteractorFactory implements Factory<EpisodeDetailsInteractor> {
  private final CoreModule module;

  /**
   * The downloads repository comes first in the constructor, in create and in the static method's
   * parameters; keep these orders aligned when adding inputs.
   */
  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  private final Provider<EpisodesRepository> episodesRepositoryProvider;

  public CoreModule_ProvideEpisodeDetailsInteractorFactory(CoreModule module,
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider) {
    this.module = module;
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.episodesRepositoryProvider = episodesRepositoryProvider;
  }

  @Override
  public EpisodeDetailsInteractor get() {
    // Providers resolve in argument order: downloads, then playback, then episodes. A failure in
    // one stops the later calls and the module call.
    return provideEpisodeDetailsInteractor(module, downloadsRepositoryProvider.get(), playbackRepositoryProvider.get(), episodesRepositoryProvider.get());
  }

  public static CoreModule_ProvideEpisodeDetailsInteractorFactory create(CoreModule module,
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider) {
    return new CoreModule_ProvideEpisodeDetailsInteractorFactory(module, downloadsRepositoryProvider, playbackRepositoryProvider, episodesRepositoryProvider);
  }

  public static EpisodeDetailsInteractor provideEpisodeDetailsInteractor(CoreModule instance,
      DownloadsRepository downloadsRepository, PlaybackRepository playbackRepository,
      EpisodesRepository episodesRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEpisodeDetailsInteractor(downloadsRepository, playbackRepository, episodesRepository));
  }
}
