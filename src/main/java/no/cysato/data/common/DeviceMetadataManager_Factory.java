/*
 * Supplies DeviceMetadataManager instances to Dagger, each constructed around an Android Context
 * fetched from the provider.
 */
package no.cysato.data.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceMetadataManager_Factory implements Factory<DeviceMetadataManager> {
  private final Provider<Context> contextProvider;

  public DeviceMetadataManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceMetadataManager get() {
    // Each call produces a new manager; which Context it receives is decided by the graph's
    // Context binding, not by this factory.
    return newInstance(contextProvider.get());
  }

  public static DeviceMetadataManager_Factory create(Provider<Context> contextProvider) {
    return new DeviceMetadataManager_Factory(contextProvider);
  }

  public static DeviceMetadataManager newInstance(Context context) {
    return new DeviceMetadataManager(context);
  }
}
