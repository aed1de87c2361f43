/*
 * Builds a LifeCycleAwareNavigatorHolder from two parts that come from Providers: a Cicerone
 * NavigatorHolder and a NavigatorFactory. create wraps the two providers, and get resolves them
 * and hands the results to newInstance.
 */
package no.cysato.presentation.common.navigation.holder;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.navigator.NavigatorFactory;

import ru.terrakok.cicerone.NavigatorHolder;

public final class LifeCycleAwareNavigatorHolder_Factory implements Factory<LifeCycleAwareNavigatorHolder> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<NavigatorFactory> navigatorFactoryProvider;

  public LifeCycleAwareNavigatorHolder_Factory(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<NavigatorFactory> navigatorFactoryProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.navigatorFactoryProvider = navigatorFactoryProvider;
  }

  @Override
  public LifeCycleAwareNavigatorHolder get() {
    // The providers are read in constructor-argument order, first the holder and then the factory.
    // Each get returns a new LifeCycleAwareNavigatorHolder.
    return newInstance(navigatorHolderProvider.get(), navigatorFactoryProvider.get());
  }

  public static LifeCycleAwareNavigatorHolder_Factory create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<NavigatorFactory> navigatorFactoryProvider) {
    return new LifeCycleAwareNavigatorHolder_Factory(navigatorHolderProvider, navigatorFactoryProvider);
  }

  /**
   * Direct construction that skips the providers. It is useful when both dependencies are already
   * at hand, for example in tests.
   */
  public static LifeCycleAwareNavigatorHolder newInstance(NavigatorHolder navigatorHolder,
      NavigatorFactory navigatorFactory) {
    return new LifeCycleAwareNavigatorHolder(navigatorHolder, navigatorFactory);
  }
}
