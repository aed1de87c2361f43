/*
 * Supplies a FirestoreAuthInteractor to the dependency graph by having ProgressSyncModule build
 * one from a session store and an auth repository. The constructor and create() only store the
 * module and the two providers, so nothing is resolved when the factory is made. get() resolves
 * both providers, session store first, and hands the results to the static
 * provideFirestoreAuthInteractor, which calls the module and rejects a null result. Each get()
 * call resolves both providers and calls the module again.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.auth.firestore.FirestoreAuthInteractor;
import no.cysato.core.repo.auth.FirestoreAuthRepository;
import no.cysato.core.session.FirestoreSessionStore;

public final class ProgressSyncModule_ProvideFirestoreAuthInteractorFactory implements Factory<FirestoreAuthInteractor> {
  private final ProgressSyncModule module;

  private final Provider<FirestoreSessionStore> firestoreSessionStoreProvider;

  private final Provider<FirestoreAuthRepository> firestoreAuthRepositoryProvider;

  public ProgressSyncModule_ProvideFirestoreAuthInteractorFactory(ProgressSyncModule module,
      Provider<FirestoreSessionStore> firestoreSessionStoreProvider,
      Provider<FirestoreAuthRepository> firestoreAuthRepositoryProvider) {
    this.module = module;
    this.firestoreSessionStoreProvider = firestoreSessionStoreProvider;
    this.firestoreAuthRepositoryProvider = firestoreAuthRepositoryProvider;
  }

  @Override
  public FirestoreAuthInteractor get() {
    // Java evaluates arguments left to right, so if the session store provider throws, the
    // repository provider is never asked and the module is not called.
    return provideFirestoreAuthInteractor(module, firestoreSessionStoreProvider.get(), firestoreAuthRepositoryProvider.get());
  }

  public static ProgressSyncModule_ProvideFirestoreAuthInteractorFactory create(
      ProgressSyncModule module, Provider<FirestoreSessionStore> firestoreSessionStoreProvider,
      Provider<FirestoreAuthRepository> firestoreAuthRepositoryProvider) {
    return new ProgressSyncModule_ProvideFirestoreAuthInteractorFactory(module, firestoreSessionStoreProvider, firestoreAuthRepositoryProvider);
  }

  public static FirestoreAuthInteractor provideFirestoreAuthInteractor(
      ProgressSyncModule instance, FirestoreSessionStore firestoreSessionStore,
      FirestoreAuthRepository firestoreAuthRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideFirestoreAuthInteractor(firestoreSessionStore, firestoreAuthRepository));
  }
}
