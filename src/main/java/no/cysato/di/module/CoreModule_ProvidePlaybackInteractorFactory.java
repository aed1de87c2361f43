/*
 * Assembles PlaybackInteractor, the largest binding in this group, from seven inputs: a
 * PlaybackController, PlaybackRepository, PlaybackQueueController, PlaybackSpeedHandler,
 * EpisodesRepository, ReportsRepository and SessionStore. create and the constructor take a
 * provider for each in exactly that order. get resolves them all and hands them with the
 * CoreModule to providePlaybackInteractor, and the static method lets callers pass in ready
 * objects. All seven types differ, so a misordered argument fails to compile rather than binding
 * the wrong input.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.playback.PlaybackController;
import no.cysato.core.interactor.playback.PlaybackInteractor;
import no.cysato.core.interactor.playback.PlaybackQueueController;
import no.cysato.core.interactor.playback.PlaybackSpeedHandler;
import no.cysato.core.repo.episode.EpisodesRepository;
import no.cysato.core.repo.playback.PlaybackRepository;
import no.cysato.core.repo.reports.ReportsRepository;
import no.cysato.core.session.SessionStore;

public final class CoreModule_ProvidePlaybackInteractorFactory implements Factory<PlaybackInteractor> {
  private final CoreModule module;

  /**
   * This is the first of the seven inputs and is resolved before all the others in get.
   */
  private final Provider<PlaybackController> controllerProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  private final Provider<PlaybackQueueController> playbackQueueControllerProvider;

  private final Provider<PlaybackSpeedHandler> playbackSpeedHandlerProvider;

  private final Provider<EpisodesRepository> episodesRepositoryProvider;

  private final Provider<ReportsRepository> reportsRepositoryProvider;

  /**
   * A SessionStore is also an input to the auth interactor factory; here it is the last input
   * resolved.
   */
  private final Provider<SessionStore> sessionStoreProvider;

  public CoreModule_ProvidePlaybackInteractorFactory(CoreModule module,
      Provider<PlaybackController> controllerProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<PlaybackQueueController> playbackQueueControllerProvider,
      Provider<PlaybackSpeedHandler> playbackSpeedHandlerProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider,
      Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<SessionStore> sessionStoreProvider) {
    this.module = module;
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
    // The seven provider calls run left to right in field order, and a throw from any of them
    // stops the rest so the module method is never reached. No result is stored, so a second get
    // repeats all seven lookups.
    return providePlaybackInteractor(module, controllerProvider.get(), playbackRepositoryProvider.get(), playbackQueueControllerProvider.get(), playbackSpeedHandlerProvider.get(), episodesRepositoryProvider.get(), reportsRepositoryProvider.get(), sessionStoreProvider.get());
  }

  public static CoreModule_ProvidePlaybackInteractorFactory create(CoreModule module,
      Provider<PlaybackController> controllerProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<PlaybackQueueController> playbackQueueControllerProvider,
      Provider<PlaybackSpeedHandler> playbackSpeedHandlerProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider,
      Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<SessionStore> sessionStoreProvider) {
    return new CoreModule_ProvidePlaybackInteractorFactory(module, controllerProvider, playbackRepositoryProvider, playbackQueueControllerProvider, playbackSpeedHandlerProvider, episodesRepositoryProvider, reportsRepositoryProvider, sessionStoreProvider);
  }

  public static PlaybackInteractor providePlaybackInteractor(CoreModule instance,
      PlaybackController controller, PlaybackRepository playbackRepository,
      PlaybackQueueController playbackQueueController,
      PlaybackSpeedHandler playbackSpeedHandler, EpisodesRepository episodesRepository,
      ReportsRepository reportsRepository, SessionStore sessionStore) {
    // A null interactor from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackInteractor(controller, playbackRepository, playbackQueueController, playbackSpeedHandler, episodesRepository, reportsRepository, sessionStore));
  }
}
