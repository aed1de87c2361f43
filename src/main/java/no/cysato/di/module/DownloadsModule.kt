/*
 * Builds the core objects of the download pipeline as singletons. The scheduler drives
 * DownloadQueueHandler, which combines the progress handler, the network DownloadClient and the
 * download queue from DataModule.
 */
package no.cysato.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import no.cysato.data.api.DownloadClient
import no.cysato.data.download.DownloadProgressDispatcher
import no.cysato.data.download.DownloadProgressHandler
import no.cysato.data.download.DownloadQueue
import no.cysato.data.download.DownloadQueueHandler
import no.cysato.data.download.DownloadScheduler

@Module
class DownloadsModule {

    @Provides
    @Singleton
    fun provideDownloadScheduler(context: Context, queueHandler: DownloadQueueHandler): DownloadScheduler {
        return DownloadScheduler(context, queueHandler)
    }

    @Provides
    @Singleton
    fun provideDownloadQueueHandler(
        progressHandler: DownloadProgressHandler,
        downloadClient: DownloadClient,
        downloadQueue: DownloadQueue
    ): DownloadQueueHandler {
        return DownloadQueueHandler(progressHandler, downloadClient, downloadQueue)
    }

    @Provides
    @Singleton
    fun provideDownloadProgressHandler(): DownloadProgressHandler {
        return DownloadProgressHandler()
    }

    /**
     * Returns the singleton handler itself under its DownloadProgressDispatcher type, so the
     * downloads repository and the queue handler share one object rather than getting two.
     */
    @Provides
    fun provideDownloadProgressDispatcher(handler: DownloadProgressHandler): DownloadProgressDispatcher {
        return handler
    }

}
