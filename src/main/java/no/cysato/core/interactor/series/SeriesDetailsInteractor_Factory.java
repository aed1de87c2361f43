/*
 * Builds SeriesDetailsInteractor objects from three providers: series, downloads and playback
 * repositories. The providers are stored at construction and only queried in get. get resolves
 * them in that order and forwards the results through newInstance to the interactor constructor.
 */
package no.cysato.core.interactor.series;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.repo.download.DownloadsRepository;
import no.cysato.core.repo.playback.PlaybackRepository;
import no.cysato.core.repo.series.SeriesRepository;

public final class SeriesDetailsInteractor_Factory implements Factory<SeriesDetailsInteractor> {
  private final Provider<SeriesRepository> seriesRepositoryProvider;

  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  /**
   * The three parameters must stay in the order series, downloads, playback. This matches create,
   * newInstance and the interactor constructor.
   */
  public SeriesDetailsInteractor_Factory(Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider) {
    this.seriesRepositoryProvider = seriesRepositoryProvider;
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
  }

  @Override
  public SeriesDetailsInteractor get() {
    // Each provider is queried once per call. If a provider returns a new object each time, each
    // interactor gets its own repository.
    return newInstance(seriesRepositoryProvider.get(), downloadsRepositoryProvider.get(),
        playbackRepositoryProvider.get());
  }

  public static SeriesDetailsInteractor_Factory create(
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider) {
    return new SeriesDetailsInteractor_Factory(seriesRepositoryProvider, downloadsRepositoryProvider, playbackRepositoryProvider);
  }

  public static SeriesDetailsInteractor newInstance(SeriesRepository seriesRepository,
      DownloadsRepository downloadsRepository, PlaybackRepository playbackRepository) {
    return new SeriesDetailsInteractor(seriesRepository, downloadsRepository, playbackRepository);
  }
}
