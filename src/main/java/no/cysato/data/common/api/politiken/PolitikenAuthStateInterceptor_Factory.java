/*
 * Supplies PolitikenAuthStateInterceptor instances to Dagger, each constructed around an OkHttp
 * Authenticator taken from the provider.
 */
package no.cysato.data.common.api.politiken;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Authenticator;

public final class PolitikenAuthStateInterceptor_Factory implements Factory<PolitikenAuthStateInterceptor> {
  /**
   * Typed as the okhttp3.Authenticator interface, so the interceptor receives whatever
   * implementation the graph binds to that interface.
   */
  private final Provider<Authenticator> authenticatorProvider;

  public PolitikenAuthStateInterceptor_Factory(Provider<Authenticator> authenticatorProvider) {
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public PolitikenAuthStateInterceptor get() {
    // Each call yields a new interceptor holding the Authenticator the provider returns at that
    // moment.
    return newInstance(authenticatorProvider.get());
  }

  public static PolitikenAuthStateInterceptor_Factory create(
      Provider<Authenticator> authenticatorProvider) {
    return new PolitikenAuthStateInterceptor_Factory(authenticatorProvider);
  }

  public static PolitikenAuthStateInterceptor newInstance(Authenticator authenticator) {
    return new PolitikenAuthStateInterceptor(authenticator);
  }
}
