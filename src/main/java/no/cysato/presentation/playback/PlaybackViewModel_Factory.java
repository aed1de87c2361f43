/*
 * Supplies PlaybackViewModel instances to Dagger, built from a router, a playback interactor and
 * an auth interactor. The three providers are kept from construction and resolved only inside get,
 * which hands the values to newInstance. newInstance can also be called directly when the
 * dependencies are already at hand.
 */
package no.cysato.presentation.playback;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.auth.AuthInteractor;
import no.cysato.core.interactor.playback.PlaybackInteractor;
import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class PlaybackViewModel_Factory implements Factory<PlaybackViewModel> {
  private final Provider<GenericRouter> routerProvider;

  private final Provider<PlaybackInteractor> playbackInteractorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public PlaybackViewModel_Factory(Provider<GenericRouter> routerProvider,
      Provider<PlaybackInteractor> playbackInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.routerProvider = routerProvider;
    this.playbackInteractorProvider = playbackInteractorProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  /**
   * Every call produces a fresh view model, with the providers queried in the order router,
   * playback interactor, auth interactor.
   */
  @Override
  public PlaybackViewModel get() {
    return newInstance(routerProvider.get(), playbackInteractorProvider.get(), authInteractorProvider.get());
  }

  public static PlaybackViewModel_Factory create(Provider<GenericRouter> routerProvider,
      Provider<PlaybackInteractor> playbackInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new PlaybackViewModel_Factory(routerProvider, playbackInteractorProvider, authInteractorProvider);
  }

  /**
   * The only constructor call for the view model is here.
   */
  public static PlaybackViewModel newInstance(GenericRouter router,
      PlaybackInteractor playbackInteractor, AuthInteractor authInteractor) {
    return new PlaybackViewModel(router, playbackInteractor, authInteractor);
  }
}
