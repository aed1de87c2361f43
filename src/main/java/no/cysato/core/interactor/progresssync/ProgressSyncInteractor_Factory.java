/*
 * Builds ProgressSyncInteractor objects. Each get call resolves the single ProgressSyncController
 * provider and passes the controller to the interactor constructor.
 */
package no.cysato.core.interactor.progresssync;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressSyncInteractor_Factory implements Factory<ProgressSyncInteractor> {
  private final Provider<ProgressSyncController> controllerProvider;

  public ProgressSyncInteractor_Factory(Provider<ProgressSyncController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ProgressSyncInteractor get() {
    // The controller is fetched inside get rather than in the constructor, so creating the factory
    // never builds a controller.
    return newInstance(controllerProvider.get());
  }

  public static ProgressSyncInteractor_Factory create(
      Provider<ProgressSyncController> controllerProvider) {
    return new ProgressSyncInteractor_Factory(controllerProvider);
  }

  public static ProgressSyncInteractor newInstance(ProgressSyncController controller) {
    return new ProgressSyncInteractor(controller);
  }
}
