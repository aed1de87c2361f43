/*
 * Assembles SchibstedAuthenticator objects for Dagger from three providers: session store, OAuth
 * API client and properties manager. Get resolves each provider at call time and passes the
 * results to newInstance, which forwards them to the authenticator's constructor in the same
 * order.
 */
package no.cysato.data.common.api.schibsted;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.session.SessionStore;
import no.cysato.data.api.schibsted.SchibstedOauthApiClient;
import no.cysato.data.common.PropertiesManager;

public final class SchibstedAuthenticator_Factory implements Factory<SchibstedAuthenticator> {
  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<SchibstedOauthApiClient> apiClientProvider;

  private final Provider<PropertiesManager> propertiesManagerProvider;

  public SchibstedAuthenticator_Factory(Provider<SessionStore> sessionStoreProvider,
      Provider<SchibstedOauthApiClient> apiClientProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.apiClientProvider = apiClientProvider;
    this.propertiesManagerProvider = propertiesManagerProvider;
  }

  @Override
  public SchibstedAuthenticator get() {
    // Providers are read left to right in argument order, and a provider that throws stops the
    // build before the authenticator is constructed.
    return newInstance(sessionStoreProvider.get(), apiClientProvider.get(), propertiesManagerProvider.get());
  }

  public static SchibstedAuthenticator_Factory create(Provider<SessionStore> sessionStoreProvider,
      Provider<SchibstedOauthApiClient> apiClientProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    return new SchibstedAuthenticator_Factory(sessionStoreProvider, apiClientProvider, propertiesManagerProvider);
  }

  /**
   * Static entry point for callers that already hold all three dependencies and want to bypass the
   * providers.
   */
  public static SchibstedAuthenticator newInstance(SessionStore sessionStore,
      SchibstedOauthApiClient apiClient, PropertiesManager propertiesManager) {
    return new SchibstedAuthenticator(sessionStore, apiClient, propertiesManager);
  }
}
