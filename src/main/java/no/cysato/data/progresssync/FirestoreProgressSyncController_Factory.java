/*
 * Produces FirestoreProgressSyncController objects whose only dependency is a
 * ProgressSyncScheduler. get() resolves the scheduler provider and hands the scheduler to
 * newInstance. create is a static equivalent of the constructor.
 */
package no.cysato.data.progresssync;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreProgressSyncController_Factory implements Factory<FirestoreProgressSyncController> {
  private final Provider<ProgressSyncScheduler> schedulerProvider;

  public FirestoreProgressSyncController_Factory(
      Provider<ProgressSyncScheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FirestoreProgressSyncController get() {
    // The scheduler is fetched on each call, so each controller gets whatever instance the
    // provider returns at that moment.
    return newInstance(schedulerProvider.get());
  }

  public static FirestoreProgressSyncController_Factory create(
      Provider<ProgressSyncScheduler> schedulerProvider) {
    return new FirestoreProgressSyncController_Factory(schedulerProvider);
  }

  public static FirestoreProgressSyncController newInstance(ProgressSyncScheduler scheduler) {
    return new FirestoreProgressSyncController(scheduler);
  }
}
