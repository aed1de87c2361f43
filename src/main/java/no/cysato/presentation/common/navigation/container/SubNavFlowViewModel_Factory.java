/*
 * Builds SubNavFlowViewModel instances, which need no dependencies, through one shared factory
 * object.
 */
package no.cysato.presentation.common.navigation.container;

import dagger.internal.Factory;

public final class SubNavFlowViewModel_Factory implements Factory<SubNavFlowViewModel> {
  @Override
  public SubNavFlowViewModel get() {
    return newInstance();
  }

  public static SubNavFlowViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubNavFlowViewModel newInstance() {
    return new SubNavFlowViewModel();
  }

  /**
   * The nested class is loaded the first time create reads INSTANCE, so the shared factory is
   * built lazily, and only once, by JVM class initialisation.
   */
  private static final class InstanceHolder {
    private static final SubNavFlowViewModel_Factory INSTANCE = new SubNavFlowViewModel_Factory();
  }
}
