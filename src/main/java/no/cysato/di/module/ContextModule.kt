package no.cysato.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

import no.cysato.BaseApp

/**
 * The only module without a default instance: the component builder needs it, made from the app.
 */
@Module
class ContextModule(private val app: BaseApp) {

    @Provides
    fun provideContext(): Context = app
}
