/*
 * Fills the injectable fields of a ProfileActivity from two providers. injectMembers takes one
 * object from each provider. It writes the navigator holder through the base activity's injector,
 * then sets the view model factory directly. Apart from the providers, the injector keeps no
 * state, so one instance can inject many activities.
 */
package no.cysato.presentation.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.activity.BaseNavHostActivity_MembersInjector;
import no.cysato.presentation.common.navigation.holder.AppNavigatorHolder;
import no.cysato.presentation.common.viewmodel.ViewModelFactory;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<AppNavigatorHolder> navigatorHolderProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ProfileActivity_MembersInjector(Provider<AppNavigatorHolder> navigatorHolderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<AppNavigatorHolder> navigatorHolderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ProfileActivity_MembersInjector(navigatorHolderProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // The navigator holder field belongs to the base activity, so that class's injector sets it.
    // It is written before the view model factory.
    BaseNavHostActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProfileActivity instance,
      ViewModelFactory viewModelFactory) {
    // This is a direct field write, so viewModelFactory must stay visible from this package. No
    // null check is made.
    instance.viewModelFactory = viewModelFactory;
  }
}
