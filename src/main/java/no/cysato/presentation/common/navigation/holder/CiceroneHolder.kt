package no.cysato.presentation.common.navigation.holder

import javax.inject.Inject

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router

/**
 * CiceroneHolder. Holds the application's Cicerone instance built around the injected router.
 */
class CiceroneHolder @Inject constructor(router: Router) {

    /**
     * Built once per holder and wraps the injected router rather than a new one.
     */
    val cicerone: Cicerone<Router> = Cicerone.create(router)
}
