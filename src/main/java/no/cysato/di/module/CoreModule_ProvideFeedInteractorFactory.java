/*
 * Yields FeedInteractor by fetching a FeedRepository, a DownloadsRepository and a
 * PlaybackRepository and handing them, with the held CoreModule, to provideFeedInteractor. create
 * or the constructor bind the providers. get resolves them in that order and calls the module each
 * time, holding no result.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.feed.FeedInteractor;
import no.cysato.core.repo.download.DownloadsRepository;
import no.cysato.core.repo.feed.FeedRepository;
import no.cysato.core.repo.playback.PlaybackRepository;

public final class CoreModule_ProvideFeedInteractorFactory implements Factory<FeedInteractor> {
  private final CoreModule module;

  /**
   * Unlike the two details factories, this one puts the feed repository first, ahead of downloads
   * and playback.
   */
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  public CoreModule_ProvideFeedInteractorFactory(CoreModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider) {
    this.module = module;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
  }

  @Override
  public FeedInteractor get() {
    // Feed, downloads, then playback are resolved left to right; if one provider throws, the rest
    // are never asked.
    return provideFeedInteractor(module, feedRepositoryProvider.get(), downloadsRepositoryProvider.get(), playbackRepositoryProvider.get());
  }

  public static CoreModule_ProvideFeedInteractorFactory create(CoreModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider) {
    return new CoreModule_ProvideFeedInteractorFactory(module, feedRepositoryProvider, downloadsRepositoryProvider, playbackRepositoryProvider);
  }

  public static FeedInteractor provideFeedInteractor(CoreModule instance,
      FeedRepository feedRepository, DownloadsRepository downloadsRepository,
      PlaybackRepository playbackRepository) {
    // A null return from the module method is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedInteractor(feedRepository, downloadsRepository, playbackRepository));
  }
}
