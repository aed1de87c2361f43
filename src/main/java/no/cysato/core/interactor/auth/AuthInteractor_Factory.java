/*
 * Builds AuthInteractor objects from three providers, for SessionStore, Oauth2Controller and
 * AuthRepository. get() resolves each provider at call time and passes the results to newInstance
 * in constructor order. create is the static entry that wraps the providers in a factory.
 * newInstance lets callers that already hold the dependencies skip the providers.
 */
package no.cysato.core.interactor.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.repo.auth.AuthRepository;
import no.cysato.core.session.SessionStore;

public final class AuthInteractor_Factory implements Factory<AuthInteractor> {
  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<Oauth2Controller> oauth2ControllerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthInteractor_Factory(Provider<SessionStore> sessionStoreProvider,
      Provider<Oauth2Controller> oauth2ControllerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.oauth2ControllerProvider = oauth2ControllerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AuthInteractor get() {
    // Providers are resolved only here and not in the constructor, so each get() builds a new
    // AuthInteractor. Whether its dependencies are shared depends only on how the providers are
    // scoped.
    return newInstance(sessionStoreProvider.get(), oauth2ControllerProvider.get(), authRepositoryProvider.get());
  }

  public static AuthInteractor_Factory create(Provider<SessionStore> sessionStoreProvider,
      Provider<Oauth2Controller> oauth2ControllerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new AuthInteractor_Factory(sessionStoreProvider, oauth2ControllerProvider, authRepositoryProvider);
  }

  public static AuthInteractor newInstance(SessionStore sessionStore,
      Oauth2Controller oauth2Controller, AuthRepository authRepository) {
    return new AuthInteractor(sessionStore, oauth2Controller, authRepository);
  }
}
