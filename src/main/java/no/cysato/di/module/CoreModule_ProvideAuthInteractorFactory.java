/*
 * Assembles AuthInteractor from a SessionStore, an Oauth2Controller and an AuthRepository, each
 * pulled from its own provider and handed with the CoreModule to provideAuthInteractor. create and
 * the constructor take the providers in that same order, which matches the parameter order of the
 * static method. No result is kept between calls.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.auth.AuthInteractor;
import no.cysato.core.interactor.auth.Oauth2Controller;
import no.cysato.core.repo.auth.AuthRepository;
import no.cysato.core.session.SessionStore;

public final class CoreModule_ProvideAuthInteractorFactory implements Factory<AuthInteractor> {
  private final CoreModule module;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<Oauth2Controller> oauth2ControllerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public CoreModule_ProvideAuthInteractorFactory(CoreModule module,
      Provider<SessionStore> sessionStoreProvider,
      Provider<Oauth2Controller> oauth2ControllerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.sessionStoreProvider = sessionStoreProvider;
    this.oauth2ControllerProvider = oauth2ControllerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AuthInteractor get() {
    // Java evaluates arguments left to right, so the session store provider is asked first, then
    // the OAuth2 controller, then the auth repository; a provider that throws stops the later ones
    // from running.
    return provideAuthInteractor(module, sessionStoreProvider.get(), oauth2ControllerProvider.get(), authRepositoryProvider.get());
  }

  public static CoreModule_ProvideAuthInteractorFactory create(CoreModule module,
      Provider<SessionStore> sessionStoreProvider,
      Provider<Oauth2Controller> oauth2ControllerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new CoreModule_ProvideAuthInteractorFactory(module, sessionStoreProvider, oauth2ControllerProvider, authRepositoryProvider);
  }

  public static AuthInteractor provideAuthInteractor(CoreModule instance,
      SessionStore sessionStore, Oauth2Controller oauth2Controller,
      AuthRepository authRepository) {
    // A null interactor from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthInteractor(sessionStore, oauth2Controller, authRepository));
  }
}
