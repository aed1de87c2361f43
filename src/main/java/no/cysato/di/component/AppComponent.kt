/*
 * Declares the app-wide Dagger component that combines ten modules; its inject methods come from
 * FlavorComponent and, through it, BaseComponent.
 */
package no.cysato.di.component

import dagger.Component

import javax.inject.Singleton

import no.cysato.di.module.ApiClientModule
import no.cysato.di.module.AppModule
import no.cysato.di.module.ContextModule
import no.cysato.di.module.CoreModule
import no.cysato.di.module.DataModule
import no.cysato.di.module.DownloadsModule
import no.cysato.di.module.NavigationModule
import no.cysato.di.module.PresentationModule
import no.cysato.di.module.ProgressSyncModule
import no.cysato.di.module.ReportsModule

@Singleton
@Component(
    modules = [
        (AppModule::class),
        (ContextModule::class),
        (CoreModule::class),
        (ApiClientModule::class),
        (NavigationModule::class),
        (DataModule::class),
        (PresentationModule::class),
        (DownloadsModule::class),
        (ReportsModule::class),
        (ProgressSyncModule::class)
    ]
)
interface AppComponent: FlavorComponent
