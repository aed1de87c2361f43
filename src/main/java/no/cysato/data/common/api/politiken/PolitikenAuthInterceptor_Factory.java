/*
 * Supplies PolitikenAuthInterceptor instances to Dagger, each built from a SessionStore fetched
 * through the provider when get() runs.
 */
package no.cysato.data.common.api.politiken;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.session.SessionStore;

public final class PolitikenAuthInterceptor_Factory implements Factory<PolitikenAuthInterceptor> {
  private final Provider<SessionStore> sessionStoreProvider;

  public PolitikenAuthInterceptor_Factory(Provider<SessionStore> sessionStoreProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public PolitikenAuthInterceptor get() {
    return newInstance(sessionStoreProvider.get());
  }

  /**
   * Creates a new factory on every call, unlike the dependency-free factories that share one
   * instance; the provider passed in is kept for all later get() calls.
   */
  public static PolitikenAuthInterceptor_Factory create(
      Provider<SessionStore> sessionStoreProvider) {
    return new PolitikenAuthInterceptor_Factory(sessionStoreProvider);
  }

  public static PolitikenAuthInterceptor newInstance(SessionStore sessionStore) {
    return new PolitikenAuthInterceptor(sessionStore);
  }
}
