/*
 * Produces EpisodeDetailsViewModel objects, each built from a router, an episode details
 * interactor and an auth interactor taken from providers. get() resolves all three per call, so
 * two calls give two view models, while create() just stores the providers for later.
 */
package no.cysato.presentation.episode;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.auth.AuthInteractor;
import no.cysato.core.interactor.episode.EpisodeDetailsInteractor;
import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class EpisodeDetailsViewModel_Factory implements Factory<EpisodeDetailsViewModel> {
  private final Provider<GenericRouter> routerProvider;

  private final Provider<EpisodeDetailsInteractor> detailsInteractorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public EpisodeDetailsViewModel_Factory(Provider<GenericRouter> routerProvider,
      Provider<EpisodeDetailsInteractor> detailsInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.routerProvider = routerProvider;
    this.detailsInteractorProvider = detailsInteractorProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public EpisodeDetailsViewModel get() {
    // Providers are resolved in argument order: router, then details interactor, then auth
    // interactor.
    return newInstance(
        routerProvider.get(), detailsInteractorProvider.get(), authInteractorProvider.get());
  }

  public static EpisodeDetailsViewModel_Factory create(
      Provider<GenericRouter> routerProvider,
      Provider<EpisodeDetailsInteractor> detailsInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new EpisodeDetailsViewModel_Factory(
        routerProvider, detailsInteractorProvider, authInteractorProvider);
  }

  /**
   * As in the feed factory and unlike the downloads one, the router comes first here, matching the
   * EpisodeDetailsViewModel constructor; swapping these arguments of distinct types would not
   * compile.
   */
  public static EpisodeDetailsViewModel newInstance(
      GenericRouter router,
      EpisodeDetailsInteractor detailsInteractor,
      AuthInteractor authInteractor) {
    return new EpisodeDetailsViewModel(router, detailsInteractor, authInteractor);
  }
}
