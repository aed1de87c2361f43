/*
 * Builds PrefsSessionStore objects that need only an Android Context: create wraps the context
 * provider, get() resolves it and newInstance runs the constructor, producing a new store per
 * call.
 */
package no.cysato.data.session;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefsSessionStore_Factory implements Factory<PrefsSessionStore> {
  private final Provider<Context> contextProvider;

  public PrefsSessionStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefsSessionStore get() {
    return newInstance(contextProvider.get());
  }

  public static PrefsSessionStore_Factory create(Provider<Context> contextProvider) {
    return new PrefsSessionStore_Factory(contextProvider);
  }

  public static PrefsSessionStore newInstance(Context context) {
    return new PrefsSessionStore(context);
  }
}
