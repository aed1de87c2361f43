/*
 * Injects the view model factory into a PrivacySettingsFragment, the only member this injector
 * sets. injectMembers requests a value from the stored provider on every call and writes it
 * through injectViewModelFactory. That method assigns the fragment's field directly, so the field
 * must be visible from this package.
 */
package no.cysato.presentation.privacy.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.viewmodel.ViewModelFactory;

public final class PrivacySettingsFragment_MembersInjector implements MembersInjector<PrivacySettingsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PrivacySettingsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PrivacySettingsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PrivacySettingsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PrivacySettingsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PrivacySettingsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
