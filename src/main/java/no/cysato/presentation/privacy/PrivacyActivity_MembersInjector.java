/*
 * Sets the two injected members of a PrivacyActivity: its navigator holder and its view model
 * factory. The navigator holder is not written by this class but through the static inject method
 * of BaseNavHostActivity_MembersInjector, so the field that method sets must be reachable from
 * that injector. Only the view model factory is written here.
 */
package no.cysato.presentation.privacy;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.activity.BaseNavHostActivity_MembersInjector;
import no.cysato.presentation.common.navigation.holder.AppNavigatorHolder;
import no.cysato.presentation.common.viewmodel.ViewModelFactory;

public final class PrivacyActivity_MembersInjector implements MembersInjector<PrivacyActivity> {
  private final Provider<AppNavigatorHolder> navigatorHolderProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PrivacyActivity_MembersInjector(Provider<AppNavigatorHolder> navigatorHolderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PrivacyActivity> create(
      Provider<AppNavigatorHolder> navigatorHolderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PrivacyActivity_MembersInjector(navigatorHolderProvider, viewModelFactoryProvider);
  }

  /**
   * The navigator holder is set before the view model factory, and each provider is resolved anew
   * on every call.
   */
  @Override
  public void injectMembers(PrivacyActivity instance) {
    BaseNavHostActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PrivacyActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
