/*
 * Builds NavigatorTransitionHelper objects for Dagger from a provided Context. get() asks the
 * stored provider for a Context on every call and passes it to newInstance, so each call yields a
 * new helper.
 */
package no.cysato.presentation.common.navigation.transition;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigatorTransitionHelper_Factory implements Factory<NavigatorTransitionHelper> {
  private final Provider<Context> contextProvider;

  public NavigatorTransitionHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NavigatorTransitionHelper get() {
    return newInstance(contextProvider.get());
  }

  public static NavigatorTransitionHelper_Factory create(Provider<Context> contextProvider) {
    return new NavigatorTransitionHelper_Factory(contextProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold a Context.
   */
  public static NavigatorTransitionHelper newInstance(Context context) {
    return new NavigatorTransitionHelper(context);
  }
}
