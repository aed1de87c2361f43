/*
 * Fills the syncHandler field of an already constructed ProgressSyncWorker with a
 * FirestoreProgressSyncHandler taken from a provider. injectMembers resolves the provider and
 * delegates to the static injectSyncHandler, which writes the field directly. Because another
 * class writes it, that field cannot be private.
 */
package no.cysato.data.progresssync;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link ProgressSyncWorker}
 */
public final class ProgressSyncWorker_MembersInjector implements MembersInjector<ProgressSyncWorker> {
  private final Provider<FirestoreProgressSyncHandler> syncHandlerProvider;

  public ProgressSyncWorker_MembersInjector(
      Provider<FirestoreProgressSyncHandler> syncHandlerProvider) {
    this.syncHandlerProvider = syncHandlerProvider;
  }

  public static MembersInjector<ProgressSyncWorker> create(
      Provider<FirestoreProgressSyncHandler> syncHandlerProvider) {
    return new ProgressSyncWorker_MembersInjector(syncHandlerProvider);
  }

  @Override
  public void injectMembers(ProgressSyncWorker instance) {
    // Must run before the worker reads syncHandler. Each call fetches a handler anew from the
    // provider.
    injectSyncHandler(instance, syncHandlerProvider.get());
  }

  /**
   * Injects the following fields:
   * <ul>
   * <li>{@code no.cysato.data.progresssync.ProgressSyncWorker.syncHandler}</li>
   * </ul>
   */
  public static void injectSyncHandler(ProgressSyncWorker instance,
      FirestoreProgressSyncHandler syncHandler) {
    instance.syncHandler = syncHandler;
  }
}
