/*
 * Supplies DownloadClient instances to Dagger by passing a Retrofit from the injected provider to
 * ApiClientModule.provideDownloadClient. get calls the provider every time it runs, and the static
 * helper lets a caller invoke the module method directly with the same null check.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.api.DownloadClient;

import retrofit2.Retrofit;

public final class ApiClientModule_ProvideDownloadClientFactory implements Factory<DownloadClient> {
  private final ApiClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiClientModule_ProvideDownloadClientFactory(ApiClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DownloadClient get() {
    return provideDownloadClient(module, retrofitProvider.get());
  }

  public static ApiClientModule_ProvideDownloadClientFactory create(ApiClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiClientModule_ProvideDownloadClientFactory(module, retrofitProvider);
  }

  public static DownloadClient provideDownloadClient(ApiClientModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null client never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadClient(retrofit));
  }
}
