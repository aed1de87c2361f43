/*
 * Constructs FeedViewModel objects from a router, a feed interactor and an auth interactor. get()
 * reads each stored provider once and passes the values to newInstance, which calls the
 * constructor, so each get() returns a new view model.
 */
package no.cysato.presentation.feed;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.auth.AuthInteractor;
import no.cysato.core.interactor.feed.FeedInteractor;
import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class FeedViewModel_Factory implements Factory<FeedViewModel> {
  private final Provider<GenericRouter> routerProvider;

  private final Provider<FeedInteractor> feedInteractorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public FeedViewModel_Factory(Provider<GenericRouter> routerProvider,
      Provider<FeedInteractor> feedInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.routerProvider = routerProvider;
    this.feedInteractorProvider = feedInteractorProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public FeedViewModel get() {
    // The router provider is consulted first, then feed, then auth, following argument evaluation
    // order.
    return newInstance(
        routerProvider.get(), feedInteractorProvider.get(), authInteractorProvider.get());
  }

  public static FeedViewModel_Factory create(Provider<GenericRouter> routerProvider,
      Provider<FeedInteractor> feedInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new FeedViewModel_Factory(routerProvider, feedInteractorProvider, authInteractorProvider);
  }

  /**
   * Static, so callers holding all three dependencies can build a view model without any
   * providers.
   */
  public static FeedViewModel newInstance(GenericRouter router, FeedInteractor feedInteractor,
      AuthInteractor authInteractor) {
    return new FeedViewModel(router, feedInteractor, authInteractor);
  }
}
