/*
 * Supplies the media OkHttpClient to Dagger by handing a StethoInterceptor from its provider to
 * ApiClientModule.provideMediaHttpClient. get asks the provider on each call. create is the
 * construction path, and the static helper is the plain call path when a StethoInterceptor is
 * already at hand.
 */
package no.cysato.di.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiClientModule_ProvideMediaHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiClientModule module;

  private final Provider<StethoInterceptor> stethoInterceptorProvider;

  public ApiClientModule_ProvideMediaHttpClientFactory(ApiClientModule module,
      Provider<StethoInterceptor> stethoInterceptorProvider) {
    this.module = module;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideMediaHttpClient(module, stethoInterceptorProvider.get());
  }

  public static ApiClientModule_ProvideMediaHttpClientFactory create(ApiClientModule module,
      Provider<StethoInterceptor> stethoInterceptorProvider) {
    return new ApiClientModule_ProvideMediaHttpClientFactory(module, stethoInterceptorProvider);
  }

  public static OkHttpClient provideMediaHttpClient(ApiClientModule instance,
      StethoInterceptor stethoInterceptor) {
    // Throws NullPointerException if the module method returns null, so a null client is never
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaHttpClient(stethoInterceptor));
  }
}
