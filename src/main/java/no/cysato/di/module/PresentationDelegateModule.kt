/*
 * Builds a new ProfileViewModelDelegate for each injection, giving it the singleton GenericRouter
 * and the AuthInteractor bound elsewhere in the component.
 */
package no.cysato.di.module

import dagger.Module
import dagger.Provides

import no.cysato.core.interactor.auth.AuthInteractor
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.profile.ProfileViewModelDelegate

@Module
class PresentationDelegateModule {

    @Provides
    fun provideProfileViewModelDelegate(
        router: GenericRouter,
        authInteractor: AuthInteractor
    ): ProfileViewModelDelegate {
        return ProfileViewModelDelegate(router, authInteractor)
    }

}
