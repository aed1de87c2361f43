/*
 * Supplies the main PrjApi OkHttpClient to Dagger, built by ApiClientModule.providePrjHttpClient
 * from a StethoInterceptor and a PrjClientIdentityInterceptor. Both are obtained from providers on
 * every get, Stetho first, and are passed in that order. create and the constructor take the
 * module plus both providers. The static helper takes ready instances and applies the same null
 * check.
 */
package no.cysato.di.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.common.api.prj.PrjClientIdentityInterceptor;

import okhttp3.OkHttpClient;

public final class ApiClientModule_ProvidePrjHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiClientModule module;

  private final Provider<StethoInterceptor> stethoInterceptorProvider;

  private final Provider<PrjClientIdentityInterceptor> prjClientIdentityInterceptorProvider;

  public ApiClientModule_ProvidePrjHttpClientFactory(ApiClientModule module,
      Provider<StethoInterceptor> stethoInterceptorProvider,
      Provider<PrjClientIdentityInterceptor> prjClientIdentityInterceptorProvider) {
    this.module = module;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
    this.prjClientIdentityInterceptorProvider = prjClientIdentityInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are resolved before the module method is called, so an exception from either
    // one means no client is built.
    return providePrjHttpClient(module, stethoInterceptorProvider.get(), prjClientIdentityInterceptorProvider.get());
  }

  public static ApiClientModule_ProvidePrjHttpClientFactory create(ApiClientModule module,
      Provider<StethoInterceptor> stethoInterceptorProvider,
      Provider<PrjClientIdentityInterceptor> prjClientIdentityInterceptorProvider) {
    return new ApiClientModule_ProvidePrjHttpClientFactory(module, stethoInterceptorProvider, prjClientIdentityInterceptorProvider);
  }

  public static OkHttpClient providePrjHttpClient(ApiClientModule instance,
      StethoInterceptor stethoInterceptor,
      PrjClientIdentityInterceptor prjClientIdentityInterceptor) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null client never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePrjHttpClient(stethoInterceptor, prjClientIdentityInterceptor));
  }
}
