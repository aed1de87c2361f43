/*
 * Builds a LifeCycleAwareSubNavigatorHolder from a SubNavigatorHolderFactory and a
 * SubNavigatorFactory. Each of the two comes from its own Provider, and both are resolved together
 * when get is called. The SubNavigatorHolderFactory in turn depends on SubNavCiceroneHolder, which
 * SubNavigatorHolderFactory_Factory supplies.
 */
package no.cysato.presentation.common.navigation.holder;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.navigator.SubNavigatorFactory;

public final class LifeCycleAwareSubNavigatorHolder_Factory implements Factory<LifeCycleAwareSubNavigatorHolder> {
  private final Provider<SubNavigatorHolderFactory> navigatorHolderFactoryProvider;

  private final Provider<SubNavigatorFactory> navigatorFactoryProvider;

  public LifeCycleAwareSubNavigatorHolder_Factory(
      Provider<SubNavigatorHolderFactory> navigatorHolderFactoryProvider,
      Provider<SubNavigatorFactory> navigatorFactoryProvider) {
    this.navigatorHolderFactoryProvider = navigatorHolderFactoryProvider;
    this.navigatorFactoryProvider = navigatorFactoryProvider;
  }

  @Override
  public LifeCycleAwareSubNavigatorHolder get() {
    // The holder factory is resolved first and then the navigator factory, and a new holder object
    // results from each call.
    return newInstance(navigatorHolderFactoryProvider.get(), navigatorFactoryProvider.get());
  }

  public static LifeCycleAwareSubNavigatorHolder_Factory create(
      Provider<SubNavigatorHolderFactory> navigatorHolderFactoryProvider,
      Provider<SubNavigatorFactory> navigatorFactoryProvider) {
    return new LifeCycleAwareSubNavigatorHolder_Factory(navigatorHolderFactoryProvider, navigatorFactoryProvider);
  }

  /**
   * Takes already-built dependencies, so it can bypass the providers entirely.
   */
  public static LifeCycleAwareSubNavigatorHolder newInstance(
      SubNavigatorHolderFactory navigatorHolderFactory, SubNavigatorFactory navigatorFactory) {
    return new LifeCycleAwareSubNavigatorHolder(navigatorHolderFactory, navigatorFactory);
  }
}
