/*
 * Supplies a SubNavCiceroneHolder by resolving a GenericRouter and passing it to
 * NavigationModule.provideSubNavCiceroneHolder. It has the same shape as the CiceroneHolder
 * binding, but its product is the holder that the sub-navigation holder factory consumes.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.holder.SubNavCiceroneHolder;
import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class NavigationModule_ProvideSubNavCiceroneHolderFactory implements Factory<SubNavCiceroneHolder> {
  private final NavigationModule module;

  private final Provider<GenericRouter> routerProvider;

  public NavigationModule_ProvideSubNavCiceroneHolderFactory(NavigationModule module,
      Provider<GenericRouter> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public SubNavCiceroneHolder get() {
    // The router is fetched from its provider on each call. Whether the main and sub holders share
    // one router therefore depends on how GenericRouter is bound, not on this class.
    return provideSubNavCiceroneHolder(module, routerProvider.get());
  }

  public static NavigationModule_ProvideSubNavCiceroneHolderFactory create(
      NavigationModule module, Provider<GenericRouter> routerProvider) {
    return new NavigationModule_ProvideSubNavCiceroneHolderFactory(module, routerProvider);
  }

  public static SubNavCiceroneHolder provideSubNavCiceroneHolder(NavigationModule instance,
      GenericRouter router) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubNavCiceroneHolder(router));
  }
}
