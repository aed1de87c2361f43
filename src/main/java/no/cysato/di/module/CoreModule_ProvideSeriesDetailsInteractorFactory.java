/*
 * Builds SeriesDetailsInteractor from a SeriesRepository, a DownloadsRepository and a
 * PlaybackRepository, each resolved from its provider and handed with the held CoreModule to
 * provideSeriesDetailsInteractor. It takes the same downloads and playback inputs as the episode
 * details and feed factories but puts the series repository first. Binding happens once through
 * create or the constructor; every get resolves again and holds no result.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.series.SeriesDetailsInteractor;
import no.cysato.core.repo.download.DownloadsRepository;
import no.cysato.core.repo.playback.PlaybackRepository;
import no.cysato.core.repo.series.SeriesRepository;

public final class CoreModule_ProvideSeriesDetailsInteractorFactory implements Factory<SeriesDetailsInteractor> {
  private final CoreModule module;

  private final Provider<SeriesRepository> seriesRepositoryProvider;

  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  public CoreModule_ProvideSeriesDetailsInteractorFactory(CoreModule module,
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider) {
    this.module = module;
    this.seriesRepositoryProvider = seriesRepositoryProvider;
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
  }

  @Override
  public SeriesDetailsInteractor get() {
    // Resolution order is series, then downloads, then playback; a throwing provider prevents the
    // later ones and the module call.
    return provideSeriesDetailsInteractor(module, seriesRepositoryProvider.get(), downloadsRepositoryProvider.get(), playbackRepositoryProvider.get());
  }

  public static CoreModule_ProvideSeriesDetailsInteractorFactory create(CoreModule module,
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider) {
    return new CoreModule_ProvideSeriesDetailsInteractorFactory(module, seriesRepositoryProvider, downloadsRepositoryProvider, playbackRepositoryProvider);
  }

  public static SeriesDetailsInteractor provideSeriesDetailsInteractor(CoreModule instance,
      SeriesRepository seriesRepository, DownloadsRepository downloadsRepository,
      PlaybackRepository playbackRepository) {
    // A null from the module turns into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSeriesDetailsInteractor(seriesRepository, downloadsRepository, playbackRepository));
  }
}
