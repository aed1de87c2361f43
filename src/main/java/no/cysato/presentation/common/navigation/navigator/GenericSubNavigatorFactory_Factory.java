/*
 * Supplies GenericSubNavigatorFactory instances and forwards the NavigatorTransitionHelper
 * Provider without calling it.
 */
package no.cysato.presentation.common.navigation.navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.transition.NavigatorTransitionHelper;

public final class GenericSubNavigatorFactory_Factory implements Factory<GenericSubNavigatorFactory> {
  private final Provider<NavigatorTransitionHelper> transitionHelperProvider;

  public GenericSubNavigatorFactory_Factory(
      Provider<NavigatorTransitionHelper> transitionHelperProvider) {
    this.transitionHelperProvider = transitionHelperProvider;
  }

  @Override
  public GenericSubNavigatorFactory get() {
    // The provider is passed through as is. A helper is therefore fetched only when a
    // sub-navigator is created, not when the factory itself is built.
    return newInstance(transitionHelperProvider);
  }

  public static GenericSubNavigatorFactory_Factory create(
      Provider<NavigatorTransitionHelper> transitionHelperProvider) {
    return new GenericSubNavigatorFactory_Factory(transitionHelperProvider);
  }

  public static GenericSubNavigatorFactory newInstance(
      Provider<NavigatorTransitionHelper> transitionHelperProvider) {
    return new GenericSubNavigatorFactory(transitionHelperProvider);
  }
}
