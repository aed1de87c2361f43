/*
 * Creates SchibstedAuthInterceptor objects for Dagger, each built around the SessionStore that the
 * stored provider returns when get is called.
 */
package no.cysato.data.common.api.schibsted;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.session.SessionStore;

public final class SchibstedAuthInterceptor_Factory implements Factory<SchibstedAuthInterceptor> {
  private final Provider<SessionStore> sessionStoreProvider;

  public SchibstedAuthInterceptor_Factory(Provider<SessionStore> sessionStoreProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public SchibstedAuthInterceptor get() {
    // Nothing is cached here, so whether interceptors share one SessionStore depends only on how
    // the provider's binding is scoped.
    return newInstance(sessionStoreProvider.get());
  }

  public static SchibstedAuthInterceptor_Factory create(Provider<SessionStore> sessionStoreProvider) {
    return new SchibstedAuthInterceptor_Factory(sessionStoreProvider);
  }

  public static SchibstedAuthInterceptor newInstance(SessionStore sessionStore) {
    return new SchibstedAuthInterceptor(sessionStore);
  }
}
