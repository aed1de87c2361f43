/*
 * Creates a GenericNavigator for a given activity and fills in a NavigatorTransitionHelper drawn
 * from an injected Provider. Both create and the NavigatorFactory method createNavigator end in
 * the same construction, and each argument is checked for null first.
 */
package no.cysato.presentation.common.navigation.navigator;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;
import javax.inject.Provider;

import no.cysato.presentation.common.navigation.transition.NavigatorTransitionHelper;

public final class GenericNavigatorFactory implements NavigatorFactory {
  private final Provider<NavigatorTransitionHelper> transitionHelperProvider;

  @Inject
  public GenericNavigatorFactory(
      final Provider<NavigatorTransitionHelper> transitionHelperProvider) {
    this.transitionHelperProvider = checkNotNull(transitionHelperProvider, 1);
  }

  public GenericNavigator create(final FragmentActivity activity) {
    // The helper is read from the provider on every create, so each navigator gets whatever
    // instance the provider yields then. A null activity fails with index 1, and a null helper
    // fails with index 2.
    return new GenericNavigator(checkNotNull(activity, 1), checkNotNull(transitionHelperProvider.get(), 2));
  }

  @Override
  public GenericNavigator createNavigator(final FragmentActivity activity) {
    return create(activity);
  }

  /**
   * Returns the reference unchanged, or throws a NullPointerException whose message ends with the
   * given index. For example, a null activity gives "Argument index: 1".
   */
  private static <T> T checkNotNull(final T reference, final int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
