/*
 * Builds FirestoreAuthInteractor objects from a FirestoreSessionStore provider and a
 * FirestoreAuthRepository provider. create wraps the two providers in a factory. get() resolves
 * both at call time and hands them to newInstance, which calls the constructor with the session
 * store first and the repository second.
 */
package no.cysato.core.interactor.auth.firestore;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.repo.auth.FirestoreAuthRepository;
import no.cysato.core.session.FirestoreSessionStore;

public final class FirestoreAuthInteractor_Factory implements Factory<FirestoreAuthInteractor> {
  private final Provider<FirestoreSessionStore> sessionStoreProvider;

  private final Provider<FirestoreAuthRepository> firestoreAuthRepositoryProvider;

  public FirestoreAuthInteractor_Factory(Provider<FirestoreSessionStore> sessionStoreProvider,
      Provider<FirestoreAuthRepository> firestoreAuthRepositoryProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.firestoreAuthRepositoryProvider = firestoreAuthRepositoryProvider;
  }

  @Override
  public FirestoreAuthInteractor get() {
    // Both providers are asked on every call and nothing is cached here, so any sharing of the
    // store or repository comes only from the providers themselves.
    return newInstance(sessionStoreProvider.get(), firestoreAuthRepositoryProvider.get());
  }

  public static FirestoreAuthInteractor_Factory create(
      Provider<FirestoreSessionStore> sessionStoreProvider,
      Provider<FirestoreAuthRepository> firestoreAuthRepositoryProvider) {
    return new FirestoreAuthInteractor_Factory(sessionStoreProvider, firestoreAuthRepositoryProvider);
  }

  public static FirestoreAuthInteractor newInstance(FirestoreSessionStore sessionStore,
      FirestoreAuthRepository firestoreAuthRepository) {
    return new FirestoreAuthInteractor(sessionStore, firestoreAuthRepository);
  }
}
