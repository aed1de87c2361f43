/*
 * Adds the privacy screens' view models to Dagger's multibound ViewModel map, each keyed by the
 * class named in its ViewModelKey, and pulls in the image loader binding. The module is abstract
 * and has only @Binds methods, so Dagger needs no instance of it.
 */
package no.cysato.di.module

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import no.cysato.presentation.common.viewmodel.ViewModelKey
import no.cysato.presentation.privacy.PrivacyActivityViewModel
import no.cysato.presentation.privacy.PrivacyFragmentViewModel
import no.cysato.presentation.privacy.settings.PrivacySettingsFragmentViewModel

@Module(
    includes = [PresentationContentModule::class]
)
abstract class PresentationFlavorModule {

    /**
     * Each entry's value is the bound view model, upcast to ViewModel. Dagger rejects a duplicate
     * key at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PrivacyActivityViewModel::class)
    abstract fun providePrivacyActivityViewModel(viewModel: PrivacyActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PrivacyFragmentViewModel::class)
    abstract fun providePrivacyFragmentViewModel(viewModel: PrivacyFragmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PrivacySettingsFragmentViewModel::class)
    abstract fun providePrivacySettingsFragmentViewModel(viewModel: PrivacySettingsFragmentViewModel): ViewModel

}
