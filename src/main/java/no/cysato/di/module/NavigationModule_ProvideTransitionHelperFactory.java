/*
 * Supplies the NavigatorTransitionHelper type that both navigator factory bindings receive as a
 * provider. It builds the helper from a Context via NavigationModule.provideTransitionHelper.
 */
package no.cysato.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.transition.NavigatorTransitionHelper;

public final class NavigationModule_ProvideTransitionHelperFactory implements Factory<NavigatorTransitionHelper> {
  private final NavigationModule module;

  private final Provider<Context> contextProvider;

  public NavigationModule_ProvideTransitionHelperFactory(NavigationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NavigatorTransitionHelper get() {
    // Each get call resolves the Context and asks the module for a helper again. A null helper is
    // rejected with a NullPointerException.
    return provideTransitionHelper(module, contextProvider.get());
  }

  public static NavigationModule_ProvideTransitionHelperFactory create(NavigationModule module,
      Provider<Context> contextProvider) {
    return new NavigationModule_ProvideTransitionHelperFactory(module, contextProvider);
  }

  public static NavigatorTransitionHelper provideTransitionHelper(NavigationModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransitionHelper(context));
  }
}
