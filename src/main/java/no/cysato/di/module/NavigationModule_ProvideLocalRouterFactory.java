/*
 * Supplies a GenericRouter by calling NavigationModule.provideLocalRouter, which takes no
 * dependencies, so the factory holds only the module and asks it again on each get call.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class NavigationModule_ProvideLocalRouterFactory implements Factory<GenericRouter> {
  private final NavigationModule module;

  public NavigationModule_ProvideLocalRouterFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public GenericRouter get() {
    return provideLocalRouter(module);
  }

  public static NavigationModule_ProvideLocalRouterFactory create(NavigationModule module) {
    return new NavigationModule_ProvideLocalRouterFactory(module);
  }

  public static GenericRouter provideLocalRouter(NavigationModule instance) {
    // A null router from the module becomes a NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalRouter());
  }
}
