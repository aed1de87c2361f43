/*
 * Supplies GenericNavigatorFactory instances and passes the NavigatorTransitionHelper Provider
 * through unresolved.
 */
package no.cysato.presentation.common.navigation.navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.transition.NavigatorTransitionHelper;

public final class GenericNavigatorFactory_Factory implements Factory<GenericNavigatorFactory> {
  private final Provider<NavigatorTransitionHelper> transitionHelperProvider;

  public GenericNavigatorFactory_Factory(
      Provider<NavigatorTransitionHelper> transitionHelperProvider) {
    this.transitionHelperProvider = transitionHelperProvider;
  }

  @Override
  public GenericNavigatorFactory get() {
    // The provider itself is handed over, not a resolved helper. Resolution is therefore deferred
    // until GenericNavigatorFactory.create runs, once per navigator.
    return newInstance(transitionHelperProvider);
  }

  public static GenericNavigatorFactory_Factory create(
      Provider<NavigatorTransitionHelper> transitionHelperProvider) {
    return new GenericNavigatorFactory_Factory(transitionHelperProvider);
  }

  public static GenericNavigatorFactory newInstance(
      Provider<NavigatorTransitionHelper> transitionHelperProvider) {
    return new GenericNavigatorFactory(transitionHelperProvider);
  }
}
