/*
 * Supplies the download Retrofit to Dagger from an OkHttpClient, a Moshi and a PropertiesManager.
 * Each is drawn from its provider and passed to ApiClientModule.providePrjDownloadRetrofit. This
 * factory receives only a Provider of OkHttpClient, so which client arrives depends on how
 * clientProvider was bound where the factory is created.
 */
package no.cysato.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.common.PropertiesManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiClientModule_ProvidePrjDownloadRetrofitFactory implements Factory<Retrofit> {
  private final ApiClientModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<PropertiesManager> propertiesManagerProvider;

  public ApiClientModule_ProvidePrjDownloadRetrofitFactory(ApiClientModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
    this.propertiesManagerProvider = propertiesManagerProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are resolved left to right: client, then Moshi, then PropertiesManager. Each get
    // calls all three providers again, and an exception from any of them stops the build.
    return providePrjDownloadRetrofit(module, clientProvider.get(), moshiProvider.get(), propertiesManagerProvider.get());
  }

  public static ApiClientModule_ProvidePrjDownloadRetrofitFactory create(ApiClientModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    return new ApiClientModule_ProvidePrjDownloadRetrofitFactory(module, clientProvider, moshiProvider, propertiesManagerProvider);
  }

  public static Retrofit providePrjDownloadRetrofit(ApiClientModule instance, OkHttpClient client,
      Moshi moshi, PropertiesManager propertiesManager) {
    // Throws NullPointerException if the module method returns null, so a null Retrofit is never
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providePrjDownloadRetrofit(client, moshi, propertiesManager));
  }
}
