/*
 * Sets the viewModelFactory field of a ProfileFragment from a provider. injectMembers fetches one
 * factory per call and hands it to the static injectViewModelFactory, which can also be called
 * with a factory already in hand.
 */
package no.cysato.presentation.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.viewmodel.ViewModelFactory;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ProfileFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ProfileFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProfileFragment instance,
      ViewModelFactory viewModelFactory) {
    // Plain assignment with no null check. A later call overwrites the earlier value.
    instance.viewModelFactory = viewModelFactory;
  }
}
