/*
 * Supplies a FirestoreSessionStore that ProgressSyncModule builds from an Android Context. get()
 * pulls the Context from its provider at call time and hands it to the static
 * provideFirestoreSessionStore, which calls the module and throws NullPointerException if the
 * module returns null.
 */
package no.cysato.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.session.FirestoreSessionStore;

public final class ProgressSyncModule_ProvideFirestoreSessionStoreFactory implements Factory<FirestoreSessionStore> {
  private final ProgressSyncModule module;

  private final Provider<Context> contextProvider;

  public ProgressSyncModule_ProvideFirestoreSessionStoreFactory(ProgressSyncModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirestoreSessionStore get() {
    // The Context is fetched fresh on every call, so the provider decides which Context instance
    // is used, and this factory holds none between calls.
    return provideFirestoreSessionStore(module, contextProvider.get());
  }

  public static ProgressSyncModule_ProvideFirestoreSessionStoreFactory create(
      ProgressSyncModule module, Provider<Context> contextProvider) {
    return new ProgressSyncModule_ProvideFirestoreSessionStoreFactory(module, contextProvider);
  }

  public static FirestoreSessionStore provideFirestoreSessionStore(ProgressSyncModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirestoreSessionStore(context));
  }
}
