/*
 * Binds the core auth, OAuth, feed, series and reports interfaces to PRJ implementations. The feed
 * and series repositories read through the injected PrjApiClient, while the other three take no
 * constructor arguments.
 */
package no.cysato.di.module

import dagger.Module
import dagger.Provides

import no.cysato.core.interactor.auth.Oauth2Controller
import no.cysato.core.repo.auth.AuthRepository
import no.cysato.core.repo.feed.FeedRepository
import no.cysato.core.repo.reports.ReportsRepository
import no.cysato.core.repo.series.SeriesRepository
import no.cysato.data.api.prj.PrjApiClient
import no.cysato.data.auth.prj.PrjAuthRepository
import no.cysato.data.auth.prj.PrjOauth2Controller
import no.cysato.data.feed.prj.PrjFeedRepository
import no.cysato.data.reports.prj.PrjReportsRepository
import no.cysato.data.series.prj.PrjSeriesRepository

@Module
class DataFlavorModule {

    @Provides
    fun provideOauth2Controller(): Oauth2Controller = PrjOauth2Controller()

    @Provides
    fun provideAuthRepository(): AuthRepository = PrjAuthRepository()

    /**
     * PrjApiClient is itself unscoped, but it is created from the singleton PRJ Retrofit.
     */
    @Provides
    fun provideFeedRepository(apiClient: PrjApiClient): FeedRepository =
        PrjFeedRepository(apiClient)

    @Provides
    fun provideSeriesRepository(apiClient: PrjApiClient): SeriesRepository =
        PrjSeriesRepository(apiClient)

    @Provides
    fun provideReportsRepository(): ReportsRepository = PrjReportsRepository()

}
