/*
 * Supplies a SubNavigatorHolderFactory built from a SubNavCiceroneHolder. It is the middle link of
 * the sub-navigation chain: the SubNavCiceroneHolder feeds this factory, and its product feeds the
 * AppSubNavigatorHolder binding.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.holder.SubNavCiceroneHolder;
import no.cysato.presentation.common.navigation.holder.SubNavigatorHolderFactory;

public final class NavigationModule_ProvideSubNavHolderFactoryFactory implements Factory<SubNavigatorHolderFactory> {
  private final NavigationModule module;

  private final Provider<SubNavCiceroneHolder> ciceroneHolderProvider;

  public NavigationModule_ProvideSubNavHolderFactoryFactory(NavigationModule module,
      Provider<SubNavCiceroneHolder> ciceroneHolderProvider) {
    this.module = module;
    this.ciceroneHolderProvider = ciceroneHolderProvider;
  }

  @Override
  public SubNavigatorHolderFactory get() {
    // The holder is resolved eagerly here, unlike the navigator factory bindings, which pass their
    // transition helper provider through unresolved.
    return provideSubNavHolderFactory(module, ciceroneHolderProvider.get());
  }

  public static NavigationModule_ProvideSubNavHolderFactoryFactory create(NavigationModule module,
      Provider<SubNavCiceroneHolder> ciceroneHolderProvider) {
    return new NavigationModule_ProvideSubNavHolderFactoryFactory(module, ciceroneHolderProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static SubNavigatorHolderFactory provideSubNavHolderFactory(NavigationModule instance,
      SubNavCiceroneHolder ciceroneHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubNavHolderFactory(ciceroneHolder));
  }
}
