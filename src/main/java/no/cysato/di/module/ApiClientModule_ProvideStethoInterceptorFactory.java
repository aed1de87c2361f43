/*
 * Supplies the StethoInterceptor to Dagger by calling ApiClientModule.provideStethoInterceptor.
 * That method has no dependencies, so the factory keeps only the module and builds through create
 * or the static helper.
 */
package no.cysato.di.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientModule_ProvideStethoInterceptorFactory implements Factory<StethoInterceptor> {
  private final ApiClientModule module;

  public ApiClientModule_ProvideStethoInterceptorFactory(ApiClientModule module) {
    this.module = module;
  }

  @Override
  public StethoInterceptor get() {
    return provideStethoInterceptor(module);
  }

  public static ApiClientModule_ProvideStethoInterceptorFactory create(ApiClientModule module) {
    return new ApiClientModule_ProvideStethoInterceptorFactory(module);
  }

  public static StethoInterceptor provideStethoInterceptor(ApiClientModule instance) {
    // Throws NullPointerException if the module method returns null, so a null interceptor is
    // never handed to the HTTP client factories.
    return Preconditions.checkNotNullFromProvides(instance.provideStethoInterceptor());
  }
}
