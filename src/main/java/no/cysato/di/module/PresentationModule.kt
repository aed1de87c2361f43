/*
 * Wires the presentation layer's view models into Dagger. The first binding exposes
 * ViewModelFactory as the ViewModelProvider.Factory type. Each remaining @Binds @IntoMap method
 * adds one view model to a multibound map of ViewModel values, keyed by the class named in its
 * @ViewModelKey. The included modules add their own bindings to the same graph. All methods are
 * abstract @Binds declarations, so Dagger generates their bodies and never needs an instance of
 * this module.
 */
package no.cysato.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import no.cysato.presentation.allseries.AllSeriesViewModel
import no.cysato.presentation.auth.AuthViewModel
import no.cysato.presentation.common.navigation.container.SubNavContainerViewModel
import no.cysato.presentation.common.navigation.container.SubNavFlowViewModel
import no.cysato.presentation.common.viewmodel.ViewModelFactory
import no.cysato.presentation.common.viewmodel.ViewModelKey
import no.cysato.presentation.download.DownloadsViewModel
import no.cysato.presentation.episode.EpisodeDetailsViewModel
import no.cysato.presentation.favorites.FavoritesViewModel
import no.cysato.presentation.feed.FeedViewModel
import no.cysato.presentation.playback.FullscreenPlayerViewModel
import no.cysato.presentation.playback.PlaybackViewModel
import no.cysato.presentation.profile.ProfileActivityViewModel
import no.cysato.presentation.profile.ProfileViewModel
import no.cysato.presentation.recentlyplayed.RecentPlayedViewModel
import no.cysato.presentation.root.RootViewModel
import no.cysato.presentation.root.UniversalLinksViewModel
import no.cysato.presentation.series.SeriesDetailsViewModel

/**
 * Any component that installs PresentationModule also receives every binding from these three
 * modules, so they need not be listed on the component separately.
 */
@Module(
    includes = [
        PresentationContentModule::class,
        PresentationFlavorModule::class,
        PresentationDelegateModule::class
    ]
)
abstract class PresentationModule {

    /**
     * Any class that asks for ViewModelProvider.Factory receives ViewModelFactory; the parameter
     * type must be a subtype of the return type, or Dagger rejects the binding at compile time.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(AllSeriesViewModel::class)
    abstract fun provideAllSeriesViewModel(viewModel: AllSeriesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AuthViewModel::class)
    abstract fun provideAuthViewModel(viewModel: AuthViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DownloadsViewModel::class)
    abstract fun provideDownloadsViewModel(viewModel: DownloadsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EpisodeDetailsViewModel::class)
    abstract fun provideEpisodeDetailsViewModel(viewModel: EpisodeDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FavoritesViewModel::class)
    abstract fun provideFavoritesViewModel(viewModel: FavoritesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FeedViewModel::class)
    abstract fun provideFeedViewModel(viewModel: FeedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FullscreenPlayerViewModel::class)
    abstract fun provideFullscreenPlayerViewModel(viewModel: FullscreenPlayerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PlaybackViewModel::class)
    abstract fun providePlaybackViewModel(viewModel: PlaybackViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileActivityViewModel::class)
    abstract fun provideProfileActivityViewModel(viewModel: ProfileActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileViewModel::class)
    abstract fun provideProfileViewModel(viewModel: ProfileViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecentPlayedViewModel::class)
    abstract fun provideRecentViewModel(playedViewModel: RecentPlayedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RootViewModel::class)
    abstract fun provideRootViewModel(viewModel: RootViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SeriesDetailsViewModel::class)
    abstract fun provideSeriesDetailsViewModel(viewModel: SeriesDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SubNavContainerViewModel::class)
    abstract fun provideSubNavContainerViewModel(viewModel: SubNavContainerViewModel): ViewModel

    /**
     * The container and flow view models use separate keys, so each gets its own entry and its own
     * provider in the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SubNavFlowViewModel::class)
    abstract fun provideSubNavFlowViewModel(viewModel: SubNavFlowViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UniversalLinksViewModel::class)
    abstract fun provideUniversalLinksViewModel(viewModel: UniversalLinksViewModel): ViewModel
}
