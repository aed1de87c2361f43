/*
 * Supplies the AppSubNavigatorHolder, the end of the sub-navigation chain, by resolving a
 * SubNavigatorHolderFactory and a SubNavigatorFactory and passing both to
 * NavigationModule.provideSubNavigationHolder. In the shown module bindings, the holder factory
 * comes from a SubNavCiceroneHolder and through it a GenericRouter. The SubNavigatorFactory comes
 * from a NavigatorTransitionHelper provider. A null holder from the module is rejected with a
 * NullPointerException.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.holder.AppSubNavigatorHolder;
import no.cysato.presentation.common.navigation.holder.SubNavigatorHolderFactory;
import no.cysato.presentation.common.navigation.navigator.SubNavigatorFactory;

public final class NavigationModule_ProvideSubNavigationHolderFactory implements Factory<AppSubNavigatorHolder> {
  private final NavigationModule module;

  private final Provider<SubNavigatorHolderFactory> navHolderFactoryProvider;

  private final Provider<SubNavigatorFactory> navigatorFactoryProvider;

  public NavigationModule_ProvideSubNavigationHolderFactory(NavigationModule module,
      Provider<SubNavigatorHolderFactory> navHolderFactoryProvider,
      Provider<SubNavigatorFactory> navigatorFactoryProvider) {
    this.module = module;
    this.navHolderFactoryProvider = navHolderFactoryProvider;
    this.navigatorFactoryProvider = navigatorFactoryProvider;
  }

  @Override
  public AppSubNavigatorHolder get() {
    // The holder factory is resolved first, then the navigator factory. Each get call resolves
    // both again and asks the module for a holder anew.
    return provideSubNavigationHolder(module, navHolderFactoryProvider.get(), navigatorFactoryProvider.get());
  }

  public static NavigationModule_ProvideSubNavigationHolderFactory create(NavigationModule module,
      Provider<SubNavigatorHolderFactory> navHolderFactoryProvider,
      Provider<SubNavigatorFactory> navigatorFactoryProvider) {
    return new NavigationModule_ProvideSubNavigationHolderFactory(module, navHolderFactoryProvider, navigatorFactoryProvider);
  }

  public static AppSubNavigatorHolder provideSubNavigationHolder(NavigationModule instance,
      SubNavigatorHolderFactory navigatorHolderFactory, SubNavigatorFactory navigatorFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubNavigationHolder(navigatorHolderFactory, navigatorFactory));
  }
}
