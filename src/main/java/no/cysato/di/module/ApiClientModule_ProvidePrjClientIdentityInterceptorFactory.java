/*
 * Supplies the PrjClientIdentityInterceptor to Dagger by calling
 * ApiClientModule.providePrjClientIdentityInterceptor. That method takes no dependencies, so the
 * factory holds only the module.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.cysato.data.common.api.prj.PrjClientIdentityInterceptor;

public final class ApiClientModule_ProvidePrjClientIdentityInterceptorFactory implements Factory<PrjClientIdentityInterceptor> {
  private final ApiClientModule module;

  public ApiClientModule_ProvidePrjClientIdentityInterceptorFactory(ApiClientModule module) {
    this.module = module;
  }

  @Override
  public PrjClientIdentityInterceptor get() {
    return providePrjClientIdentityInterceptor(module);
  }

  public static ApiClientModule_ProvidePrjClientIdentityInterceptorFactory create(
      ApiClientModule module) {
    return new ApiClientModule_ProvidePrjClientIdentityInterceptorFactory(module);
  }

  public static PrjClientIdentityInterceptor providePrjClientIdentityInterceptor(
      ApiClientModule instance) {
    // Throws NullPointerException if the module method returns null, so callers of get or of this
    // helper never receive a null interceptor.
    return Preconditions.checkNotNullFromProvides(instance.providePrjClientIdentityInterceptor());
  }
}
