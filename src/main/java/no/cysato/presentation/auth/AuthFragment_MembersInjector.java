/*
 * Assigns the view model factory field of an AuthFragment from a Dagger provider. create wraps the
 * provider, and injectMembers fetches one value per call and passes it to the static
 * injectViewModelFactory, which writes the field directly.
 */
package no.cysato.presentation.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.viewmodel.ViewModelFactory;

@SuppressWarnings("WeakerAccess")
public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public AuthFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<AuthFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new AuthFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(AuthFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(AuthFragment instance,
                                              ViewModelFactory viewModelFactory) {
        // Direct field write, so the fragment field cannot be private; a later injection replaces
        // the earlier value.
        instance.viewModelFactory = viewModelFactory;
    }
}
