/*
 * Builds ProgressSyncInteractor by resolving a ProgressSyncController and passing it, with the
 * held CoreModule, to provideProgressSyncInteractor. Every get repeats this and stores nothing.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.progresssync.ProgressSyncController;
import no.cysato.core.interactor.progresssync.ProgressSyncInteractor;

public final class CoreModule_ProvideProgressSyncInteractorFactory implements Factory<ProgressSyncInteractor> {
  private final CoreModule module;

  /**
   * This is resolved only when get runs; the constructor merely keeps it.
   */
  private final Provider<ProgressSyncController> controllerProvider;

  public CoreModule_ProvideProgressSyncInteractorFactory(CoreModule module,
      Provider<ProgressSyncController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ProgressSyncInteractor get() {
    // The controller is fetched first, then the module is called with it; nothing from an earlier
    // call is reused.
    return provideProgressSyncInteractor(module, controllerProvider.get());
  }

  public static CoreModule_ProvideProgressSyncInteractorFactory create(CoreModule module,
      Provider<ProgressSyncController> controllerProvider) {
    return new CoreModule_ProvideProgressSyncInteractorFactory(module, controllerProvider);
  }

  public static ProgressSyncInteractor provideProgressSyncInteractor(CoreModule instance,
      ProgressSyncController controller) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideProgressSyncInteractor(controller));
  }
}
