/*
 * Builds AllSeriesViewModel instances for Dagger and holds one provider for each of the three
 * constructor arguments. Each get call resolves the router, the series interactor and the auth
 * interactor from their providers and passes them to newInstance, which calls the constructor. A
 * component uses the static create method to wire the providers in.
 */
package no.cysato.presentation.allseries;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.auth.AuthInteractor;
import no.cysato.core.interactor.series.AllSeriesInteractor;
import no.cysato.presentation.common.navigation.router.GenericRouter;

@SuppressWarnings("WeakerAccess")
public final class AllSeriesViewModel_Factory implements Factory<AllSeriesViewModel> {
    private final Provider<GenericRouter> routerProvider;

    private final Provider<AllSeriesInteractor> allSeriesInteractorProvider;

    private final Provider<AuthInteractor> authInteractorProvider;

    public AllSeriesViewModel_Factory(Provider<GenericRouter> routerProvider,
                                      Provider<AllSeriesInteractor> allSeriesInteractorProvider,
                                      Provider<AuthInteractor> authInteractorProvider) {
        this.routerProvider = routerProvider;
        this.allSeriesInteractorProvider = allSeriesInteractorProvider;
        this.authInteractorProvider = authInteractorProvider;
    }

    @Override
    public AllSeriesViewModel get() {
        // Arguments are fetched in constructor order and nothing is cached here, so each get
        // returns a new view model.
        return newInstance(routerProvider.get(), allSeriesInteractorProvider.get(), authInteractorProvider.get());
    }

    public static AllSeriesViewModel_Factory create(Provider<GenericRouter> routerProvider,
                                                     Provider<AllSeriesInteractor> allSeriesInteractorProvider,
                                                     Provider<AuthInteractor> authInteractorProvider) {
        return new AllSeriesViewModel_Factory(
        routerProvider, allSeriesInteractorProvider, authInteractorProvider);
    }

    /** Proxies {@link AllSeriesViewModel#AllSeriesViewModel(GenericRouter, AllSeriesInteractor, AuthInteractor)}. */
    public static AllSeriesViewModel newInstance(GenericRouter router,
                                                 AllSeriesInteractor allSeriesInteractor,
                                                 AuthInteractor authInteractor) {
        // Static, so a caller that already holds the three dependencies can build a view model
        // without any providers.
        return new AllSeriesViewModel(router, allSeriesInteractor, authInteractor);
    }
}
