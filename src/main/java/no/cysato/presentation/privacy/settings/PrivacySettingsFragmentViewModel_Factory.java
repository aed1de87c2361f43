/*
 * Provides PrivacySettingsFragmentViewModel instances from the same three dependency types as
 * PrivacyFragmentViewModel_Factory: a router, an auth interactor and a FirestorePrefsSessionStore.
 * The constructor or create stores the providers, and get resolves them lazily. get passes their
 * values, in constructor order, to newInstance.
 */
package no.cysato.presentation.privacy.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.auth.AuthInteractor;
import no.cysato.data.session.FirestorePrefsSessionStore;
import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class PrivacySettingsFragmentViewModel_Factory implements Factory<PrivacySettingsFragmentViewModel> {
  private final Provider<GenericRouter> routerProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<FirestorePrefsSessionStore> firestorePrefsSessionStoreProvider;

  public PrivacySettingsFragmentViewModel_Factory(Provider<GenericRouter> routerProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<FirestorePrefsSessionStore> firestorePrefsSessionStoreProvider) {
    this.routerProvider = routerProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.firestorePrefsSessionStoreProvider = firestorePrefsSessionStoreProvider;
  }

  /**
   * Each call returns a new view model built from freshly requested dependencies. This factory
   * caches nothing.
   */
  @Override
  public PrivacySettingsFragmentViewModel get() {
    return newInstance(routerProvider.get(), authInteractorProvider.get(), firestorePrefsSessionStoreProvider.get());
  }

  public static PrivacySettingsFragmentViewModel_Factory create(
      Provider<GenericRouter> routerProvider, Provider<AuthInteractor> authInteractorProvider,
      Provider<FirestorePrefsSessionStore> firestorePrefsSessionStoreProvider) {
    return new PrivacySettingsFragmentViewModel_Factory(routerProvider, authInteractorProvider, firestorePrefsSessionStoreProvider);
  }

  /**
   * Keep the argument order in step with the view model constructor: router, auth interactor,
   * session store.
   */
  public static PrivacySettingsFragmentViewModel newInstance(GenericRouter router,
      AuthInteractor authInteractor, FirestorePrefsSessionStore firestorePrefsSessionStore) {
    return new PrivacySettingsFragmentViewModel(router, authInteractor, firestorePrefsSessionStore);
  }
}
