/*
 * Builds PlaybackInteractor objects from seven providers: controller, playback repository, queue
 * controller, speed handler, episodes repository, reports repository and session store. The
 * constructor and create only store the providers. get resolves each one and passes the results to
 * newInstance, which calls the interactor constructor directly. No provider is queried before get,
 * so building the factory creates no dependency.
 */
package no.cysato.core.interactor.playback;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.repo.episode.EpisodesRepository;
import no.cysato.core.repo.playback.PlaybackRepository;
import no.cysato.core.repo.reports.ReportsRepository;
import no.cysato.core.session.SessionStore;

public final class PlaybackInteractor_Factory implements Factory<PlaybackInteractor> {
  /**
   * The fields hold Providers, not resolved objects, so dependencies are looked up again on every
   * get call.
   */
  private final Provider<PlaybackController> controllerProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  private final Provider<PlaybackQueueController> playbackQueueControllerProvider;

  private final Provider<PlaybackSpeedHandler> playbackSpeedHandlerProvider;

  private final Provider<EpisodesRepository> episodesRepositoryProvider;

  private final Provider<ReportsRepository> reportsRepositoryProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  /**
   * The parameter order matches create, newInstance and the interactor constructor. Every provider
   * has a distinct type, so a swapped argument fails to compile instead of wiring the wrong
   * dependency.
   */
  public PlaybackInteractor_Factory(Provider<PlaybackController> controllerProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<PlaybackQueueController> playbackQueueControllerProvider,
      Provider<PlaybackSpeedHandler> playbackSpeedHandlerProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider,
      Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<SessionStore> sessionStoreProvider) {
    this.controllerProvider = controllerProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.playbackQueueControllerProvider = playbackQueueControllerProvider;
    this.playbackSpeedHandlerProvider = playbackSpeedHandlerProvider;
    this.episodesRepositoryProvider = episodesRepositoryProvider;
    this.reportsRepositoryProvider = reportsRepositoryProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public PlaybackInteractor get() {
    // Providers are resolved left to right in constructor-parameter order, one get each per call.
    // Each call therefore builds a new PlaybackInteractor.
    return newInstance(controllerProvider.get(), playbackRepositoryProvider.get(),
        playbackQueueControllerProvider.get(), playbackSpeedHandlerProvider.get(),
        episodesRepositoryProvider.get(), reportsRepositoryProvider.get(), sessionStoreProvider.get());
  }

  /**
   * Static alternative to the constructor. It keeps no cache, so each call returns a new factory.
   */
  public static PlaybackInteractor_Factory create(
      Provider<PlaybackController> controllerProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<PlaybackQueueController> playbackQueueControllerProvider,
      Provider<PlaybackSpeedHandler> playbackSpeedHandlerProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider,
      Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<SessionStore> sessionStoreProvider) {
    return new PlaybackInteractor_Factory(controllerProvider, playbackRepositoryProvider,
        playbackQueueControllerProvider, playbackSpeedHandlerProvider, episodesRepositoryProvider,
        reportsRepositoryProvider, sessionStoreProvider);
  }

  /**
   * Takes dependencies that are already resolved and forwards them unchanged, in the same order.
   * No null checks are made here.
   */
  public static PlaybackInteractor newInstance(PlaybackController controller,
      PlaybackRepository playbackRepository, PlaybackQueueController playbackQueueController,
      PlaybackSpeedHandler playbackSpeedHandler, EpisodesRepository episodesRepository,
      ReportsRepository reportsRepository, SessionStore sessionStore) {
    return new PlaybackInteractor(controller, playbackRepository, playbackQueueController, playbackSpeedHandler, episodesRepository, reportsRepository, sessionStore);
  }
}
