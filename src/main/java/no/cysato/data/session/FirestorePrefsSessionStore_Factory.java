/*
 * Creates FirestorePrefsSessionStore objects from an Android Context: get() takes the context from
 * its provider on each call and newInstance invokes the constructor, so two calls give two
 * separate stores even when they share the same context.
 */
package no.cysato.data.session;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestorePrefsSessionStore_Factory implements Factory<FirestorePrefsSessionStore> {
  private final Provider<Context> contextProvider;

  public FirestorePrefsSessionStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirestorePrefsSessionStore get() {
    return newInstance(contextProvider.get());
  }

  public static FirestorePrefsSessionStore_Factory create(Provider<Context> contextProvider) {
    return new FirestorePrefsSessionStore_Factory(contextProvider);
  }

  public static FirestorePrefsSessionStore newInstance(Context context) {
    return new FirestorePrefsSessionStore(context);
  }
}
