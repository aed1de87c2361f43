/*
 * Creates a GenericSubNavigator from an activity, a child FragmentManager and a parent
 * FragmentManager, plus a NavigatorTransitionHelper taken from an injected Provider. create and
 * the SubNavigatorFactory method createNavigator share one path, and every value is checked for
 * null before construction.
 */
package no.cysato.presentation.common.navigation.navigator;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;
import javax.inject.Provider;

import no.cysato.presentation.common.navigation.transition.NavigatorTransitionHelper;

public final class GenericSubNavigatorFactory implements SubNavigatorFactory {
  private final Provider<NavigatorTransitionHelper> transitionHelperProvider;

  @Inject
  public GenericSubNavigatorFactory(
      final Provider<NavigatorTransitionHelper> transitionHelperProvider) {
    this.transitionHelperProvider = checkNotNull(transitionHelperProvider, 1);
  }

  public GenericSubNavigator create(final FragmentActivity activity,
      final FragmentManager childFragmentManager, final FragmentManager fragmentManager) {
    // Java evaluates the arguments left to right, so the first null one decides the error. For
    // example, a non-null activity with a null childFragmentManager throws with index 2, before
    // fragmentManager is checked or the provider is queried. The helper is fetched only after all
    // three arguments pass.
    return new GenericSubNavigator(checkNotNull(activity, 1), checkNotNull(childFragmentManager, 2), checkNotNull(fragmentManager, 3), checkNotNull(transitionHelperProvider.get(), 4));
  }

  @Override
  public GenericSubNavigator createNavigator(final FragmentActivity activity,
      final FragmentManager childFragmentManager, final FragmentManager fragmentManager) {
    // Delegates with the same argument order, so the index numbers in the errors match the
    // parameter positions here as well.
    return create(activity, childFragmentManager, fragmentManager);
  }

  private static <T> T checkNotNull(final T reference, final int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
