/*
 * Supplies the AppNavigatorHolder by joining two other bindings, a CiceroneHolder and a
 * NavigatorFactory, and passing both to NavigationModule.provideNavigationHolder. Both providers
 * are resolved on every get call. NavigatorFactory is the type that provideGenericNavigator
 * returns, so in the shown module bindings, building this holder can also reach the transition
 * helper provider. A null holder is rejected with a NullPointerException.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.holder.AppNavigatorHolder;
import no.cysato.presentation.common.navigation.holder.CiceroneHolder;
import no.cysato.presentation.common.navigation.navigator.NavigatorFactory;

public final class NavigationModule_ProvideNavigationHolderFactory implements Factory<AppNavigatorHolder> {
  private final NavigationModule module;

  private final Provider<CiceroneHolder> ciceroneHolderProvider;

  private final Provider<NavigatorFactory> navigatorFactoryProvider;

  public NavigationModule_ProvideNavigationHolderFactory(NavigationModule module,
      Provider<CiceroneHolder> ciceroneHolderProvider,
      Provider<NavigatorFactory> navigatorFactoryProvider) {
    this.module = module;
    this.ciceroneHolderProvider = ciceroneHolderProvider;
    this.navigatorFactoryProvider = navigatorFactoryProvider;
  }

  @Override
  public AppNavigatorHolder get() {
    // The CiceroneHolder is resolved before the NavigatorFactory because arguments are evaluated
    // left to right. An exception from the first provider means the second is never asked.
    return provideNavigationHolder(module, ciceroneHolderProvider.get(), navigatorFactoryProvider.get());
  }

  public static NavigationModule_ProvideNavigationHolderFactory create(NavigationModule module,
      Provider<CiceroneHolder> ciceroneHolderProvider,
      Provider<NavigatorFactory> navigatorFactoryProvider) {
    return new NavigationModule_ProvideNavigationHolderFactory(module, ciceroneHolderProvider, navigatorFactoryProvider);
  }

  public static AppNavigatorHolder provideNavigationHolder(NavigationModule instance,
      CiceroneHolder ciceroneHolder, NavigatorFactory navigatorFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationHolder(ciceroneHolder, navigatorFactory));
  }
}
