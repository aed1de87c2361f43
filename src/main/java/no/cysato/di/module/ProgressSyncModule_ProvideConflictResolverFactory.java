/*
 * Supplies a ConflictResolver from ProgressSyncModule.provideConflictResolver, which takes no
 * inputs. get() forwards to the static helper, and that helper throws NullPointerException if the
 * module returns null.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.cysato.utils.firestore.ConflictResolver;

public final class ProgressSyncModule_ProvideConflictResolverFactory implements Factory<ConflictResolver> {
  private final ProgressSyncModule module;

  public ProgressSyncModule_ProvideConflictResolverFactory(ProgressSyncModule module) {
    this.module = module;
  }

  @Override
  public ConflictResolver get() {
    // No value is cached, so each call asks the module again.
    return provideConflictResolver(module);
  }

  public static ProgressSyncModule_ProvideConflictResolverFactory create(ProgressSyncModule module
      ) {
    return new ProgressSyncModule_ProvideConflictResolverFactory(module);
  }

  public static ConflictResolver provideConflictResolver(ProgressSyncModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConflictResolver());
  }
}
