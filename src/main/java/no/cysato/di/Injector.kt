/*
 * Builds the Dagger graph from the app, injects the app, then stores the graph for later
 * appComponent() calls.
 */
package no.cysato.di

import no.cysato.BaseApp
import no.cysato.di.component.AppComponent
import no.cysato.di.component.DaggerAppComponent
import no.cysato.di.module.ContextModule

object Injector {
    private lateinit var appComponent: AppComponent

    /**
     * Reading the lateinit field before init has run throws UninitializedPropertyAccessException.
     */
    fun appComponent(): AppComponent = appComponent

    fun init(app: BaseApp) {
        return DaggerAppComponent
            .builder()
            .contextModule(ContextModule(app))
            .build()
            .also {
                it.inject(app)
            }
            .let {
                appComponent = it
            }
    }
}
