/*
 * Application base that, on start, injects itself and then runs the app initializer with the
 * injected properties manager.
 */
package no.cysato

import android.app.Application
import javax.inject.Inject
import no.cysato.data.common.PropertiesManager
import no.cysato.di.Injector
import no.cysato.utils.AppInitializer

@Suppress("LeakingThis")
open class BaseApp : Application() {

    @Inject
    internal lateinit var propertiesManager: PropertiesManager

    override fun onCreate() {
        super.onCreate()

        // propertiesManager is lateinit, so it must be set before the initializer below reads it,
        // or the read throws.
        Injector.init(this)

        AppInitializer(propertiesManager, applicationContext).init()
    }
}
