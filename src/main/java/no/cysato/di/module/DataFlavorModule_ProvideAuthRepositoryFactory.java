/*
 * Supplies AuthRepository by calling provideAuthRepository on the held DataFlavorModule, which
 * needs no other inputs. The auth interactor factory takes an AuthRepository provider as one of
 * its three inputs.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.cysato.core.repo.auth.AuthRepository;

public final class DataFlavorModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final DataFlavorModule module;

  public DataFlavorModule_ProvideAuthRepositoryFactory(DataFlavorModule module) {
    this.module = module;
  }

  @Override
  public AuthRepository get() {
    return provideAuthRepository(module);
  }

  public static DataFlavorModule_ProvideAuthRepositoryFactory create(DataFlavorModule module) {
    return new DataFlavorModule_ProvideAuthRepositoryFactory(module);
  }

  public static AuthRepository provideAuthRepository(DataFlavorModule instance) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRepository());
  }
}
