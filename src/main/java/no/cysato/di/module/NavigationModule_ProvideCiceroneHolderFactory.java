/*
 * Supplies a CiceroneHolder by resolving a GenericRouter from its provider and passing it to
 * NavigationModule.provideCiceroneHolder. A null holder from the module is rejected by
 * Preconditions.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.holder.CiceroneHolder;
import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class NavigationModule_ProvideCiceroneHolderFactory implements Factory<CiceroneHolder> {
  private final NavigationModule module;

  private final Provider<GenericRouter> routerProvider;

  public NavigationModule_ProvideCiceroneHolderFactory(NavigationModule module,
      Provider<GenericRouter> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public CiceroneHolder get() {
    return provideCiceroneHolder(module, routerProvider.get());
  }

  public static NavigationModule_ProvideCiceroneHolderFactory create(NavigationModule module,
      Provider<GenericRouter> routerProvider) {
    return new NavigationModule_ProvideCiceroneHolderFactory(module, routerProvider);
  }

  /**
   * Static, so code that already holds a module and a router can build the holder without a
   * factory instance. checkNotNullFromProvides throws a NullPointerException if the module returns
   * null.
   */
  public static CiceroneHolder provideCiceroneHolder(NavigationModule instance,
      GenericRouter router) {
    return Preconditions.checkNotNullFromProvides(instance.provideCiceroneHolder(router));
  }
}
