/*
 * Supplies MedieloginAuthInterceptor instances to Dagger, each constructed with the SessionStore
 * obtained from its provider at call time.
 */
package no.cysato.data.common.api.medielogin;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.session.SessionStore;

public final class MedieloginAuthInterceptor_Factory implements Factory<MedieloginAuthInterceptor> {
  private final Provider<SessionStore> sessionStoreProvider;

  public MedieloginAuthInterceptor_Factory(Provider<SessionStore> sessionStoreProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public MedieloginAuthInterceptor get() {
    // A new interceptor is created per call; whether interceptors share one SessionStore depends
    // on how the SessionStore binding is scoped, which this factory does not control.
    return newInstance(sessionStoreProvider.get());
  }

  public static MedieloginAuthInterceptor_Factory create(
      Provider<SessionStore> sessionStoreProvider) {
    return new MedieloginAuthInterceptor_Factory(sessionStoreProvider);
  }

  public static MedieloginAuthInterceptor newInstance(SessionStore sessionStore) {
    return new MedieloginAuthInterceptor(sessionStore);
  }
}
