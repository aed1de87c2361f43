/*
 * Builds AuthViewModel instances for Dagger from five providers: the router, playback, auth,
 * Firestore auth and progress sync dependencies. The constructor and create only store the
 * providers. The work happens in get, which resolves all five and passes them to newInstance in
 * the order of the view model's constructor parameters. newInstance calls the constructor each
 * time, so every get yields a new view model, while each dependency follows whatever scoping its
 * provider has.
 */
package no.cysato.presentation.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.auth.AuthInteractor;
import no.cysato.core.interactor.auth.firestore.FirestoreAuthInteractor;
import no.cysato.core.interactor.playback.PlaybackInteractor;
import no.cysato.core.interactor.progresssync.ProgressSyncInteractor;
import no.cysato.presentation.common.navigation.router.GenericRouter;

@SuppressWarnings("WeakerAccess")
public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
    private final Provider<GenericRouter> routerProvider;

    private final Provider<PlaybackInteractor> playbackInteractorProvider;

    private final Provider<AuthInteractor> authInteractorProvider;

    /**
     * Held apart from the generic auth interactor provider, and both are resolved in get, so the
     * view model receives two separate auth collaborators.
     */
    private final Provider<FirestoreAuthInteractor> firestoreAuthInteractorProvider;

    private final Provider<ProgressSyncInteractor> progressSyncInteractorProvider;

    public AuthViewModel_Factory(Provider<GenericRouter> routerProvider,
                                 Provider<PlaybackInteractor> playbackInteractorProvider,
                                 Provider<AuthInteractor> authInteractorProvider,
                                 Provider<FirestoreAuthInteractor> firestoreAuthInteractorProvider,
                                 Provider<ProgressSyncInteractor> progressSyncInteractorProvider) {
        this.routerProvider = routerProvider;
        this.playbackInteractorProvider = playbackInteractorProvider;
        this.authInteractorProvider = authInteractorProvider;
        this.firestoreAuthInteractorProvider = firestoreAuthInteractorProvider;
        this.progressSyncInteractorProvider = progressSyncInteractorProvider;
    }

    @Override
    public AuthViewModel get() {
        // Providers are called left to right in parameter order, so if any provider throws,
        // construction stops before the view model exists.
        return newInstance(routerProvider.get(), playbackInteractorProvider.get(), authInteractorProvider.get(), firestoreAuthInteractorProvider.get(), progressSyncInteractorProvider.get());
    }

    public static AuthViewModel_Factory create(Provider<GenericRouter> routerProvider,
                                                Provider<PlaybackInteractor> playbackInteractorProvider,
                                                Provider<AuthInteractor> authInteractorProvider,
                                                Provider<FirestoreAuthInteractor> firestoreAuthInteractorProvider,
                                                Provider<ProgressSyncInteractor> progressSyncInteractorProvider) {
        // Static entry point for a component; it only stores the providers, so no dependency is
        // resolved until get is called.
        return new AuthViewModel_Factory(
                routerProvider, playbackInteractorProvider, authInteractorProvider, firestoreAuthInteractorProvider, progressSyncInteractorProvider);
    }

    /** Proxies {@link AuthViewModel#AuthViewModel(GenericRouter, PlaybackInteractor, AuthInteractor, FirestoreAuthInteractor, ProgressSyncInteractor)}. */
    public static AuthViewModel newInstance(GenericRouter router,
                                            PlaybackInteractor playbackInteractor,
                                            AuthInteractor authInteractor,
                                            FirestoreAuthInteractor firestoreAuthInteractor,
                                            ProgressSyncInteractor progressSyncInteractor) {
        // Can be called directly when all five dependencies are at hand, bypassing the providers.
        return new AuthViewModel(router, playbackInteractor, authInteractor, firestoreAuthInteractor, progressSyncInteractor);
    }
}
