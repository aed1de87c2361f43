/*
 * Builds FullscreenPlayerViewModel instances for Dagger from three providers: a router, an episode
 * details interactor and a playback queue. The providers are stored at construction and read only
 * when get is called. get then passes the three resolved values to newInstance, the single place
 * that calls the view model's constructor.
 */
package no.cysato.presentation.playback;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.episode.EpisodeDetailsInteractor;
import no.cysato.core.repo.playback.PlaybackQueue;
import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class FullscreenPlayerViewModel_Factory implements Factory<FullscreenPlayerViewModel> {
  private final Provider<GenericRouter> routerProvider;

  private final Provider<EpisodeDetailsInteractor> episodeDetailsInteractorProvider;

  private final Provider<PlaybackQueue> playbackQueueProvider;

  public FullscreenPlayerViewModel_Factory(Provider<GenericRouter> routerProvider,
      Provider<EpisodeDetailsInteractor> episodeDetailsInteractorProvider,
      Provider<PlaybackQueue> playbackQueueProvider) {
    this.routerProvider = routerProvider;
    this.episodeDetailsInteractorProvider = episodeDetailsInteractorProvider;
    this.playbackQueueProvider = playbackQueueProvider;
  }

  /**
   * Each call constructs a new view model. Whether the three dependencies are shared between calls
   * depends on how their providers are bound.
   */
  @Override
  public FullscreenPlayerViewModel get() {
    return newInstance(routerProvider.get(), episodeDetailsInteractorProvider.get(), playbackQueueProvider.get());
  }

  public static FullscreenPlayerViewModel_Factory create(Provider<GenericRouter> routerProvider,
      Provider<EpisodeDetailsInteractor> episodeDetailsInteractorProvider,
      Provider<PlaybackQueue> playbackQueueProvider) {
    return new FullscreenPlayerViewModel_Factory(routerProvider, episodeDetailsInteractorProvider, playbackQueueProvider);
  }

  /**
   * The argument order here must match the view model constructor's parameter order: router,
   * interactor, queue.
   */
  public static FullscreenPlayerViewModel newInstance(GenericRouter router,
      EpisodeDetailsInteractor episodeDetailsInteractor, PlaybackQueue playbackQueue) {
    return new FullscreenPlayerViewModel(router, episodeDetailsInteractor, playbackQueue);
  }
}
