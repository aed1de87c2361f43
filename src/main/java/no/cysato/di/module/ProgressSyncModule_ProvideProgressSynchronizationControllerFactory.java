/*
 * Supplies the ProgressSyncController that ProgressSyncModule builds from a ProgressSyncScheduler.
 * get() resolves the scheduler provider and delegates to the static
 * provideProgressSynchronizationController, which calls the module and throws NullPointerException
 * if the result is null. The result is typed only as ProgressSyncController, so callers see that
 * type whatever object the module builds.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.progresssync.ProgressSyncController;
import no.cysato.data.progresssync.ProgressSyncScheduler;

public final class ProgressSyncModule_ProvideProgressSynchronizationControllerFactory implements Factory<ProgressSyncController> {
  private final ProgressSyncModule module;

  private final Provider<ProgressSyncScheduler> progressSyncSchedulerProvider;

  public ProgressSyncModule_ProvideProgressSynchronizationControllerFactory(
      ProgressSyncModule module,
      Provider<ProgressSyncScheduler> progressSyncSchedulerProvider) {
    this.module = module;
    this.progressSyncSchedulerProvider = progressSyncSchedulerProvider;
  }

  @Override
  public ProgressSyncController get() {
    // The scheduler is resolved on every call, and this factory caches neither the scheduler nor
    // the controller.
    return provideProgressSynchronizationController(module, progressSyncSchedulerProvider.get());
  }

  public static ProgressSyncModule_ProvideProgressSynchronizationControllerFactory create(
      ProgressSyncModule module,
      Provider<ProgressSyncScheduler> progressSyncSchedulerProvider) {
    return new ProgressSyncModule_ProvideProgressSynchronizationControllerFactory(module, progressSyncSchedulerProvider);
  }

  public static ProgressSyncController provideProgressSynchronizationController(
      ProgressSyncModule instance, ProgressSyncScheduler progressSyncScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgressSynchronizationController(progressSyncScheduler));
  }
}
