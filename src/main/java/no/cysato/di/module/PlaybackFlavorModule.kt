/*
 * Supplies this flavor's playback pieces: a StreamPlaybackHttpClientHolder wrapping the
 * OkHttpClient qualified as PRJ-content, and the PrjPlaybackSpeedHandler. Both are unscoped and
 * rebuilt on each injection.
 */
package no.cysato.di.module

import dagger.Module
import dagger.Provides

import javax.inject.Named

import no.cysato.core.interactor.playback.PlaybackSpeedHandler
import no.cysato.data.playback.StreamPlaybackHttpClientHolder
import no.cysato.data.playback.prj.PrjPlaybackSpeedHandler
import no.cysato.data.playback.prj.PrjStreamPlaybackHttpClientHolder

import okhttp3.OkHttpClient

@Module
class PlaybackFlavorModule {

    /**
     * PlaybackModule's singleton handler takes only okHttpClient from this holder.
     */
    @Provides
    fun providePrjClientPlaybackHolder(
        @Named("PRJ-content") okHttpClient: OkHttpClient
    ): StreamPlaybackHttpClientHolder {
        return PrjStreamPlaybackHttpClientHolder(okHttpClient)
    }


    @Provides
    fun providePrjPlaybackSpeedHandler(): PlaybackSpeedHandler {
        return PrjPlaybackSpeedHandler()
    }

}
