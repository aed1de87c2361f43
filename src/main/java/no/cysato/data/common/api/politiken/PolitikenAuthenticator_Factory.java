/*
 * Supplies PolitikenAuthenticator instances to Dagger from a SessionStore, a
 * MedieloginOauthApiClient and a PropertiesManager, the same dependency types the Medielogin
 * authenticator factory takes. One provider is held per dependency; get() resolves each and
 * forwards them to newInstance, which calls the authenticator constructor.
 */
package no.cysato.data.common.api.politiken;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.session.SessionStore;
import no.cysato.data.api.medielogin.MedieloginOauthApiClient;
import no.cysato.data.common.PropertiesManager;

public final class PolitikenAuthenticator_Factory implements Factory<PolitikenAuthenticator> {
  private final Provider<SessionStore> sessionStoreProvider;

  /**
   * Although this class sits in the politiken package, this provider yields the Medielogin OAuth
   * client type.
   */
  private final Provider<MedieloginOauthApiClient> apiClientProvider;

  private final Provider<PropertiesManager> propertiesManagerProvider;

  public PolitikenAuthenticator_Factory(Provider<SessionStore> sessionStoreProvider,
      Provider<MedieloginOauthApiClient> apiClientProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.apiClientProvider = apiClientProvider;
    this.propertiesManagerProvider = propertiesManagerProvider;
  }

  @Override
  public PolitikenAuthenticator get() {
    // Provider calls run left to right, so the SessionStore is fetched first; every invocation
    // builds a new authenticator.
    return newInstance(sessionStoreProvider.get(), apiClientProvider.get(), propertiesManagerProvider.get());
  }

  public static PolitikenAuthenticator_Factory create(
      Provider<SessionStore> sessionStoreProvider,
      Provider<MedieloginOauthApiClient> apiClientProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    return new PolitikenAuthenticator_Factory(sessionStoreProvider, apiClientProvider, propertiesManagerProvider);
  }

  public static PolitikenAuthenticator newInstance(SessionStore sessionStore,
      MedieloginOauthApiClient apiClient, PropertiesManager propertiesManager) {
    return new PolitikenAuthenticator(sessionStore, apiClient, propertiesManager);
  }
}
