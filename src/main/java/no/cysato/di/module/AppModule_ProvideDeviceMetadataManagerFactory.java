/*
 * Builds DeviceMetadataManager values by passing the held AppModule and a Context taken from its
 * provider to AppModule.provideDeviceMetadataManager. Callers bind both once through create or the
 * constructor and then call get for each request. The static provideDeviceMetadataManager lets a
 * caller that already has a Context reach the module method directly.
 */
package no.cysato.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.common.DeviceMetadataManager;

public final class AppModule_ProvideDeviceMetadataManagerFactory implements Factory<DeviceMetadataManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDeviceMetadataManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceMetadataManager get() {
    // The Context provider is asked again on every call, and this class keeps no result, so any
    // reuse depends on the bindings behind it.
    return provideDeviceMetadataManager(module, contextProvider.get());
  }

  public static AppModule_ProvideDeviceMetadataManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideDeviceMetadataManagerFactory(module, contextProvider);
  }

  public static DeviceMetadataManager provideDeviceMetadataManager(AppModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceMetadataManager(context));
  }
}
