/*
 * Supplies the download OkHttpClient to Dagger, built by
 * ApiClientModule.providePrjDownloadHttpClient from a StethoInterceptor and a
 * PrjClientIdentityInterceptor. Both come from providers that are called on every get, the Stetho
 * one first, and are passed in that order. The constructor and create take the same three
 * arguments. The static helper applies the module call to ready instances without any provider.
 */
package no.cysato.di.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.common.api.prj.PrjClientIdentityInterceptor;

import okhttp3.OkHttpClient;

public final class ApiClientModule_ProvidePrjDownloadHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiClientModule module;

  private final Provider<StethoInterceptor> stethoInterceptorProvider;

  private final Provider<PrjClientIdentityInterceptor> prjClientIdentityInterceptorProvider;

  public ApiClientModule_ProvidePrjDownloadHttpClientFactory(ApiClientModule module,
      Provider<StethoInterceptor> stethoInterceptorProvider,
      Provider<PrjClientIdentityInterceptor> prjClientIdentityInterceptorProvider) {
    this.module = module;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
    this.prjClientIdentityInterceptorProvider = prjClientIdentityInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are resolved before the module method runs, so a failure in either one aborts
    // before any client is built.
    return providePrjDownloadHttpClient(module, stethoInterceptorProvider.get(), prjClientIdentityInterceptorProvider.get());
  }

  public static ApiClientModule_ProvidePrjDownloadHttpClientFactory create(ApiClientModule module,
      Provider<StethoInterceptor> stethoInterceptorProvider,
      Provider<PrjClientIdentityInterceptor> prjClientIdentityInterceptorProvider) {
    return new ApiClientModule_ProvidePrjDownloadHttpClientFactory(module, stethoInterceptorProvider, prjClientIdentityInterceptorProvider);
  }

  public static OkHttpClient providePrjDownloadHttpClient(ApiClientModule instance,
      StethoInterceptor stethoInterceptor,
      PrjClientIdentityInterceptor prjClientIdentityInterceptor) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null client never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePrjDownloadHttpClient(stethoInterceptor, prjClientIdentityInterceptor));
  }
}
