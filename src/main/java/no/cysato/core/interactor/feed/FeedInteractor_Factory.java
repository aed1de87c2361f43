/*
 * Builds FeedInteractor objects from providers of FeedRepository, DownloadsRepository and
 * PlaybackRepository. create and the constructor just keep the three providers. get() resolves
 * them at call time and forwards them through newInstance, which calls the constructor with feed,
 * downloads and playback in that order. newInstance can also be used on its own when the
 * repositories are already at hand.
 */
package no.cysato.core.interactor.feed;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.repo.download.DownloadsRepository;
import no.cysato.core.repo.feed.FeedRepository;
import no.cysato.core.repo.playback.PlaybackRepository;

public final class FeedInteractor_Factory implements Factory<FeedInteractor> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  public FeedInteractor_Factory(Provider<FeedRepository> feedRepositoryProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
  }

  @Override
  public FeedInteractor get() {
    // The providers are read in argument order on each call and nothing is kept between calls, so
    // repeated get() calls each produce a separate FeedInteractor.
    return newInstance(feedRepositoryProvider.get(), downloadsRepositoryProvider.get(), playbackRepositoryProvider.get());
  }

  public static FeedInteractor_Factory create(Provider<FeedRepository> feedRepositoryProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider) {
    return new FeedInteractor_Factory(feedRepositoryProvider, downloadsRepositoryProvider, playbackRepositoryProvider);
  }

  public static FeedInteractor newInstance(FeedRepository feedRepository,
      DownloadsRepository downloadsRepository, PlaybackRepository playbackRepository) {
    return new FeedInteractor(feedRepository, downloadsRepository, playbackRepository);
  }
}
