/*
 * Supplies a FirestoreAuthRepository by calling ProgressSyncModule's no-argument provider method;
 * no other dependency is involved.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.cysato.core.repo.auth.FirestoreAuthRepository;

public final class ProgressSyncModule_ProvideFirestoreAuthRepositoryFactory implements Factory<FirestoreAuthRepository> {
  private final ProgressSyncModule module;

  public ProgressSyncModule_ProvideFirestoreAuthRepositoryFactory(ProgressSyncModule module) {
    this.module = module;
  }

  @Override
  public FirestoreAuthRepository get() {
    // Each call goes back to the module, so whether callers share one repository depends on the
    // module method, not on this factory.
    return provideFirestoreAuthRepository(module);
  }

  public static ProgressSyncModule_ProvideFirestoreAuthRepositoryFactory create(
      ProgressSyncModule module) {
    return new ProgressSyncModule_ProvideFirestoreAuthRepositoryFactory(module);
  }

  public static FirestoreAuthRepository provideFirestoreAuthRepository(ProgressSyncModule instance) {
    // A null return from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFirestoreAuthRepository());
  }
}
