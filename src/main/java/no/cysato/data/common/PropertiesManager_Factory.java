/*
 * Supplies PropertiesManager instances to Dagger, constructing each from an Android Context;
 * several other factories here take this manager as a dependency.
 */
package no.cysato.data.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertiesManager_Factory implements Factory<PropertiesManager> {
  private final Provider<Context> contextProvider;

  public PropertiesManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PropertiesManager get() {
    return newInstance(contextProvider.get());
  }

  public static PropertiesManager_Factory create(Provider<Context> contextProvider) {
    return new PropertiesManager_Factory(contextProvider);
  }

  /**
   * Direct construction path for callers that already hold a Context, skipping the provider.
   */
  public static PropertiesManager newInstance(Context context) {
    return new PropertiesManager(context);
  }
}
