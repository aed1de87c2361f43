/*
 * Sets the viewModelFactory field of a PrivacyFragment. injectMembers asks the provider for a
 * factory on each call and passes it to the static injectViewModelFactory, which assigns the field
 * directly, so the field cannot be private.
 */
package no.cysato.presentation.privacy;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.viewmodel.ViewModelFactory;

public final class PrivacyFragment_MembersInjector implements MembersInjector<PrivacyFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PrivacyFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PrivacyFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PrivacyFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PrivacyFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PrivacyFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
