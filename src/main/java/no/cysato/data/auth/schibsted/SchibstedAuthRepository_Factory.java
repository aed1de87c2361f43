/*
 * Supplies SchibstedAuthRepository instances to Dagger, wiring in an OAuth API client, a general
 * API client, an API error converter and a properties manager. The factory keeps one provider per
 * dependency and resolves all four on each get(), handing them to newInstance, which calls the
 * repository constructor.
 */
package no.cysato.data.auth.schibsted;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.api.schibsted.SchibstedApiClient;
import no.cysato.data.api.schibsted.SchibstedOauthApiClient;
import no.cysato.data.common.PropertiesManager;
import no.cysato.data.common.api.schibsted.SchibstedApiErrorConverter;

public final class SchibstedAuthRepository_Factory implements Factory<SchibstedAuthRepository> {
  private final Provider<SchibstedOauthApiClient> apiOauthClientProvider;

  private final Provider<SchibstedApiClient> apiClientProvider;

  private final Provider<SchibstedApiErrorConverter> errorConverterProvider;

  private final Provider<PropertiesManager> propertiesManagerProvider;

  public SchibstedAuthRepository_Factory(
      Provider<SchibstedOauthApiClient> apiOauthClientProvider,
      Provider<SchibstedApiClient> apiClientProvider,
      Provider<SchibstedApiErrorConverter> errorConverterProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    this.apiOauthClientProvider = apiOauthClientProvider;
    this.apiClientProvider = apiClientProvider;
    this.errorConverterProvider = errorConverterProvider;
    this.propertiesManagerProvider = propertiesManagerProvider;
  }

  @Override
  public SchibstedAuthRepository get() {
    // Arguments are evaluated left to right, so the providers are queried in declaration order; a
    // new repository is built on every call even if the providers hand back shared objects.
    return newInstance(apiOauthClientProvider.get(), apiClientProvider.get(), errorConverterProvider.get(), propertiesManagerProvider.get());
  }

  /**
   * Static entry point for building the factory; no provider is checked here, so a null provider
   * only fails when get() runs.
   */
  public static SchibstedAuthRepository_Factory create(
      Provider<SchibstedOauthApiClient> apiOauthClientProvider,
      Provider<SchibstedApiClient> apiClientProvider,
      Provider<SchibstedApiErrorConverter> errorConverterProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    return new SchibstedAuthRepository_Factory(apiOauthClientProvider, apiClientProvider, errorConverterProvider, propertiesManagerProvider);
  }

  public static SchibstedAuthRepository newInstance(SchibstedOauthApiClient apiOauthClient,
      SchibstedApiClient apiClient, SchibstedApiErrorConverter errorConverter,
      PropertiesManager propertiesManager) {
    return new SchibstedAuthRepository(apiOauthClient, apiClient, errorConverter, propertiesManager);
  }
}
