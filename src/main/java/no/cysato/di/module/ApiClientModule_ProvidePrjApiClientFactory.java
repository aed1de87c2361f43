/*
 * Supplies PrjApiClient instances to Dagger by passing a Retrofit from the injected provider to
 * ApiClientModule.providePrjApiClient. get calls the provider every time it runs, and the static
 * helper calls the module method directly with the same null check.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.api.prj.PrjApiClient;

import retrofit2.Retrofit;

public final class ApiClientModule_ProvidePrjApiClientFactory implements Factory<PrjApiClient> {
  private final ApiClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiClientModule_ProvidePrjApiClientFactory(ApiClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PrjApiClient get() {
    return providePrjApiClient(module, retrofitProvider.get());
  }

  public static ApiClientModule_ProvidePrjApiClientFactory create(ApiClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiClientModule_ProvidePrjApiClientFactory(module, retrofitProvider);
  }

  public static PrjApiClient providePrjApiClient(ApiClientModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null client never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePrjApiClient(retrofit));
  }
}
