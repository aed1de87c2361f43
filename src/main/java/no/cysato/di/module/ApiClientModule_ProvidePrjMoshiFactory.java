/*
 * Supplies the Moshi instance to Dagger by calling ApiClientModule.providePrjMoshi, which takes no
 * dependencies, so the factory holds only the module.
 */
package no.cysato.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientModule_ProvidePrjMoshiFactory implements Factory<Moshi> {
  private final ApiClientModule module;

  public ApiClientModule_ProvidePrjMoshiFactory(ApiClientModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return providePrjMoshi(module);
  }

  public static ApiClientModule_ProvidePrjMoshiFactory create(ApiClientModule module) {
    return new ApiClientModule_ProvidePrjMoshiFactory(module);
  }

  public static Moshi providePrjMoshi(ApiClientModule instance) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePrjMoshi());
  }
}
