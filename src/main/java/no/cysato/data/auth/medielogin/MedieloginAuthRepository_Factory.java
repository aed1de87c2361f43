/*
 * Builds MedieloginAuthRepository objects from four providers: the OAuth API client, the Politiken
 * API client, the error converter and the PropertiesManager. The constructor and create only store
 * the providers. get resolves all four and passes them through newInstance to the repository
 * constructor, so each call creates a new repository.
 */
package no.cysato.data.auth.medielogin;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.api.medielogin.MedieloginOauthApiClient;
import no.cysato.data.api.politiken.PolitikenApiClient;
import no.cysato.data.common.PropertiesManager;
import no.cysato.data.common.api.medielogin.MedieloginApiErrorConverter;

public final class MedieloginAuthRepository_Factory implements Factory<MedieloginAuthRepository> {
  private final Provider<MedieloginOauthApiClient> apiOauthClientProvider;

  private final Provider<PolitikenApiClient> apiClientProvider;

  private final Provider<MedieloginApiErrorConverter> errorConverterProvider;

  private final Provider<PropertiesManager> propertiesManagerProvider;

  /**
   * The parameter order must match newInstance and the repository constructor: OAuth client, API
   * client, error converter, properties manager.
   */
  public MedieloginAuthRepository_Factory(
      Provider<MedieloginOauthApiClient> apiOauthClientProvider,
      Provider<PolitikenApiClient> apiClientProvider,
      Provider<MedieloginApiErrorConverter> errorConverterProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    this.apiOauthClientProvider = apiOauthClientProvider;
    this.apiClientProvider = apiClientProvider;
    this.errorConverterProvider = errorConverterProvider;
    this.propertiesManagerProvider = propertiesManagerProvider;
  }

  @Override
  public MedieloginAuthRepository get() {
    // All four providers are queried on every call, in argument order. If any of them throws, the
    // exception propagates out of get and no repository is created.
    return newInstance(apiOauthClientProvider.get(), apiClientProvider.get(), errorConverterProvider.get(), propertiesManagerProvider.get());
  }

  public static MedieloginAuthRepository_Factory create(
      Provider<MedieloginOauthApiClient> apiOauthClientProvider,
      Provider<PolitikenApiClient> apiClientProvider,
      Provider<MedieloginApiErrorConverter> errorConverterProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    return new MedieloginAuthRepository_Factory(apiOauthClientProvider, apiClientProvider, errorConverterProvider, propertiesManagerProvider);
  }

  /**
   * Takes dependencies that are already resolved and forwards them unchanged, without null checks.
   */
  public static MedieloginAuthRepository newInstance(MedieloginOauthApiClient apiOauthClient,
      PolitikenApiClient apiClient, MedieloginApiErrorConverter errorConverter,
      PropertiesManager propertiesManager) {
    return new MedieloginAuthRepository(apiOauthClient, apiClient, errorConverter, propertiesManager);
  }
}
