/*
 * Supplies a SubNavContainerFragment with its two dependencies by pulling each one from a Provider
 * and writing it straight into the fragment's fields. The static inject methods can also be called
 * alone to set a single field.
 */
package no.cysato.presentation.common.navigation.container;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.holder.AppSubNavigatorHolder;
import no.cysato.presentation.common.viewmodel.ViewModelFactory;

/**
 * Holds one Provider per injected field. It keeps no other state, so a single injector can be
 * reused across many fragment instances.
 */
public final class SubNavContainerFragment_MembersInjector implements MembersInjector<SubNavContainerFragment> {
  private final Provider<AppSubNavigatorHolder> navigatorHolderProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SubNavContainerFragment_MembersInjector(
      Provider<AppSubNavigatorHolder> navigatorHolderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SubNavContainerFragment> create(
      Provider<AppSubNavigatorHolder> navigatorHolderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SubNavContainerFragment_MembersInjector(navigatorHolderProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SubNavContainerFragment instance) {
    // Each call asks both providers afresh, so whether two fragments share a holder or factory
    // depends on how those providers are scoped. The navigator holder is assigned before the view
    // model factory.
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectNavigatorHolder(SubNavContainerFragment instance,
      AppSubNavigatorHolder navigatorHolder) {
    // This is a direct field write, so the field must be visible from this package.
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectViewModelFactory(SubNavContainerFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
