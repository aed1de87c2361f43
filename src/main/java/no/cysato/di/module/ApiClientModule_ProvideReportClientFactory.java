/*
 * Supplies ReportsClient instances to Dagger by passing a Retrofit from the injected provider to
 * ApiClientModule.provideReportClient. get calls the provider every time it runs, and the static
 * helper calls the module method directly with the same null check.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.api.ReportsClient;

import retrofit2.Retrofit;

public final class ApiClientModule_ProvideReportClientFactory implements Factory<ReportsClient> {
  private final ApiClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiClientModule_ProvideReportClientFactory(ApiClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReportsClient get() {
    return provideReportClient(module, retrofitProvider.get());
  }

  public static ApiClientModule_ProvideReportClientFactory create(ApiClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiClientModule_ProvideReportClientFactory(module, retrofitProvider);
  }

  public static ReportsClient provideReportClient(ApiClientModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null client never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideReportClient(retrofit));
  }
}
