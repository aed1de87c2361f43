/*
 * Provides app-wide singletons built from the application Context, plus the shared StethoManager
 * instance, each created once per component.
 */
package no.cysato.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import no.cysato.data.common.DeviceMetadataManager
import no.cysato.data.common.PropertiesManager
import no.cysato.utils.StethoManager

@Module
class AppModule {

    @Provides
    @Singleton
    fun providePropertiesManager(context: Context) = PropertiesManager(context)

    /**
     * Hands the existing StethoManager.instance to the graph instead of constructing a new one.
     */
    @Provides
    @Singleton
    fun provideStethoManager() = StethoManager.instance

    @Provides
    @Singleton
    fun provideDeviceMetadataManager(context: Context) = DeviceMetadataManager(context)
}
