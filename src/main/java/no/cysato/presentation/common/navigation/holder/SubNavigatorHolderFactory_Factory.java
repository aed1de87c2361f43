/*
 * Builds a SubNavigatorHolderFactory from a SubNavCiceroneHolder obtained through a Provider. It
 * links the sub-navigation cicerone holder into LifeCycleAwareSubNavigatorHolder.
 */
package no.cysato.presentation.common.navigation.holder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubNavigatorHolderFactory_Factory implements Factory<SubNavigatorHolderFactory> {
  private final Provider<SubNavCiceroneHolder> ciceroneHolderProvider;

  public SubNavigatorHolderFactory_Factory(
      Provider<SubNavCiceroneHolder> ciceroneHolderProvider) {
    this.ciceroneHolderProvider = ciceroneHolderProvider;
  }

  @Override
  public SubNavigatorHolderFactory get() {
    // The cicerone holder is fetched at the moment get runs, not when this factory is built.
    return newInstance(ciceroneHolderProvider.get());
  }

  public static SubNavigatorHolderFactory_Factory create(
      Provider<SubNavCiceroneHolder> ciceroneHolderProvider) {
    return new SubNavigatorHolderFactory_Factory(ciceroneHolderProvider);
  }

  public static SubNavigatorHolderFactory newInstance(SubNavCiceroneHolder ciceroneHolder) {
    return new SubNavigatorHolderFactory(ciceroneHolder);
  }
}
