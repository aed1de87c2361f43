/*
 * Builds the playback reports pipeline: a singleton scheduler created from Context, a singleton
 * handler over ReportsRepository, and an unscoped tracker that combines the playback state
 * dispatcher, the repository and the shared scheduler.
 */
package no.cysato.di.module

import android.content.Context

import dagger.Provides

import javax.inject.Singleton

import dagger.Module

import no.cysato.core.repo.reports.ReportsRepository
import no.cysato.data.playback.PlaybackStateDispatcher
import no.cysato.data.reports.PlaybackReportsTracker
import no.cysato.data.reports.ReportsHandler
import no.cysato.data.reports.ReportsScheduler

@Module
class ReportsModule {

    @Provides
    @Singleton
    fun provideSendReportScheduler(
        context: Context,
    ): ReportsScheduler = ReportsScheduler(context)

    @Provides
    @Singleton
    fun provideSendReportHandler(
        reportsRepository: ReportsRepository,
    ): ReportsHandler = ReportsHandler(reportsRepository)

    /**
     * Each injection creates a new tracker, yet all trackers share the one ReportsScheduler
     * instance.
     */
    @Provides
    fun providePlaybackReportTracker(
        stateDispatcher: PlaybackStateDispatcher,
        reportsRepository: ReportsRepository,
        reportsScheduler: ReportsScheduler,
    ): PlaybackReportsTracker =
        PlaybackReportsTracker(
            stateDispatcher,
            reportsRepository,
            reportsScheduler,
        )
}
