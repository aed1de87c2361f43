/*
 * Supplies the main PrjApi Retrofit to Dagger from an OkHttpClient, a Moshi and a
 * PropertiesManager, each drawn from its own provider and passed to
 * ApiClientModule.providePrjRetrofit. This factory only sees a Provider of OkHttpClient, so which
 * client is used depends on the binding supplied at create time.
 */
package no.cysato.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.common.PropertiesManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiClientModule_ProvidePrjRetrofitFactory implements Factory<Retrofit> {
  private final ApiClientModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<PropertiesManager> propertiesManagerProvider;

  public ApiClientModule_ProvidePrjRetrofitFactory(ApiClientModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
    this.propertiesManagerProvider = propertiesManagerProvider;
  }

  @Override
  public Retrofit get() {
    // The three providers are called left to right, client then Moshi then PropertiesManager, on
    // every get, and a failure in any one stops the build.
    return providePrjRetrofit(module, clientProvider.get(), moshiProvider.get(), propertiesManagerProvider.get());
  }

  public static ApiClientModule_ProvidePrjRetrofitFactory create(ApiClientModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    return new ApiClientModule_ProvidePrjRetrofitFactory(module, clientProvider, moshiProvider, propertiesManagerProvider);
  }

  public static Retrofit providePrjRetrofit(ApiClientModule instance, OkHttpClient client,
      Moshi moshi, PropertiesManager propertiesManager) {
    // Throws NullPointerException if the module method returns null, so a null Retrofit is never
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providePrjRetrofit(client, moshi, propertiesManager));
  }
}
