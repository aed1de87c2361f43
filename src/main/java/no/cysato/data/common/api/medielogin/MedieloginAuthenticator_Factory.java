/*
 * Supplies MedieloginAuthenticator instances to Dagger from three dependencies: a SessionStore, a
 * Medielogin OAuth API client and a PropertiesManager. The factory stores one provider for each;
 * get() resolves all three and forwards them to newInstance, which invokes the authenticator's
 * constructor. The same three dependency types feed PolitikenAuthenticator's factory.
 */
package no.cysato.data.common.api.medielogin;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.session.SessionStore;
import no.cysato.data.api.medielogin.MedieloginOauthApiClient;
import no.cysato.data.common.PropertiesManager;

public final class MedieloginAuthenticator_Factory implements Factory<MedieloginAuthenticator> {
  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<MedieloginOauthApiClient> apiClientProvider;

  private final Provider<PropertiesManager> propertiesManagerProvider;

  public MedieloginAuthenticator_Factory(Provider<SessionStore> sessionStoreProvider,
      Provider<MedieloginOauthApiClient> apiClientProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.apiClientProvider = apiClientProvider;
    this.propertiesManagerProvider = propertiesManagerProvider;
  }

  @Override
  public MedieloginAuthenticator get() {
    // Providers are queried left to right, session store first; a failure from any provider
    // propagates out of get() before the authenticator is constructed.
    return newInstance(sessionStoreProvider.get(), apiClientProvider.get(), propertiesManagerProvider.get());
  }

  public static MedieloginAuthenticator_Factory create(
      Provider<SessionStore> sessionStoreProvider,
      Provider<MedieloginOauthApiClient> apiClientProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    return new MedieloginAuthenticator_Factory(sessionStoreProvider, apiClientProvider, propertiesManagerProvider);
  }

  public static MedieloginAuthenticator newInstance(SessionStore sessionStore,
      MedieloginOauthApiClient apiClient, PropertiesManager propertiesManager) {
    return new MedieloginAuthenticator(sessionStore, apiClient, propertiesManager);
  }
}
