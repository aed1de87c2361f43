/*
 * Builds PrivacyFragmentViewModel instances from a router, an auth interactor and a
 * FirestorePrefsSessionStore. The three providers are captured at construction and resolved only
 * when get runs. get then forwards the values to newInstance, which holds the single constructor
 * call and can also be used directly with dependencies that are already resolved.
 */
package no.cysato.presentation.privacy;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.auth.AuthInteractor;
import no.cysato.data.session.FirestorePrefsSessionStore;
import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class PrivacyFragmentViewModel_Factory implements Factory<PrivacyFragmentViewModel> {
  private final Provider<GenericRouter> routerProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<FirestorePrefsSessionStore> firestorePrefsSessionStoreProvider;

  public PrivacyFragmentViewModel_Factory(Provider<GenericRouter> routerProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<FirestorePrefsSessionStore> firestorePrefsSessionStoreProvider) {
    this.routerProvider = routerProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.firestorePrefsSessionStoreProvider = firestorePrefsSessionStoreProvider;
  }

  /**
   * A new view model is constructed per call, with the providers queried in the same order as the
   * constructor's parameters. Whether the session store or interactor instance is shared across
   * calls is decided by their bindings, not here.
   */
  @Override
  public PrivacyFragmentViewModel get() {
    return newInstance(routerProvider.get(), authInteractorProvider.get(), firestorePrefsSessionStoreProvider.get());
  }

  public static PrivacyFragmentViewModel_Factory create(Provider<GenericRouter> routerProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<FirestorePrefsSessionStore> firestorePrefsSessionStoreProvider) {
    return new PrivacyFragmentViewModel_Factory(routerProvider, authInteractorProvider, firestorePrefsSessionStoreProvider);
  }

  public static PrivacyFragmentViewModel newInstance(GenericRouter router,
      AuthInteractor authInteractor, FirestorePrefsSessionStore firestorePrefsSessionStore) {
    return new PrivacyFragmentViewModel(router, authInteractor, firestorePrefsSessionStore);
  }
}
