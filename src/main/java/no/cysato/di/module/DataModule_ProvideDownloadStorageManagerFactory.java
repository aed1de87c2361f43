/*
 * Supplies a DownloadStorageManager built by DataModule from an Android Context. get() resolves
 * the Context from its provider and passes it to the static provideDownloadStorageManager, which
 * calls the module and rejects a null result.
 */
package no.cysato.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.download.DownloadStorageManager;

public final class DataModule_ProvideDownloadStorageManagerFactory
    implements Factory<DownloadStorageManager> {
  private final DataModule module;

  /**
   * Which Context this yields is decided by whoever binds the provider, not by this class.
   */
  private final Provider<Context> contextProvider;

  public DataModule_ProvideDownloadStorageManagerFactory(
      DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadStorageManager get() {
    // The context is looked up anew on every call, so nothing is cached here.
    return provideDownloadStorageManager(module, contextProvider.get());
  }

  public static DataModule_ProvideDownloadStorageManagerFactory create(
      DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideDownloadStorageManagerFactory(module, contextProvider);
  }

  public static DownloadStorageManager provideDownloadStorageManager(
      DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadStorageManager(context));
  }
}
