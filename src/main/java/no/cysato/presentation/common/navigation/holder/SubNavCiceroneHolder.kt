/*
 * Creates and caches one Cicerone per container key the first time that key is asked for. Each
 * Cicerone is built around the same injected GenericRouter, so repeated lookups for a key return
 * the same navigator holder.
 */
package no.cysato.presentation.common.navigation.holder

import java.util.HashMap

import javax.inject.Inject

import no.cysato.presentation.common.navigation.router.GenericRouter

import ru.terrakok.cicerone.Cicerone

/**
 * SubNavCiceroneHolder. Holds one Cicerone per sub-navigation container key, created on first use.
 */
class SubNavCiceroneHolder @Inject constructor(
    private val router: GenericRouter) {

    /**
     * Keyed by container key; null is a valid key and is the key used by hosts.
     */
    private val containers = HashMap<String?, Cicerone<GenericRouter>>()

    /**
     * For key "a", the first call creates and stores a Cicerone, and later calls with "a" return
     * that same instance.
     */
    fun getCicerone(containerKey: String?): Cicerone<GenericRouter> {
        val cicerone = containers[containerKey]
        if (cicerone == null) {
            val cicerone = Cicerone.create(
                router
            )
            containers[containerKey] = cicerone
            return cicerone
        }
        return cicerone
    }

}
