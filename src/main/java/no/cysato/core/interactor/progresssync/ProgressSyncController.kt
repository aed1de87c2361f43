/*
 * Defines a single entry point for asking an implementation to sync, with a flag that forces it.
 */
package no.cysato.core.interactor.progresssync

interface ProgressSyncController {

	fun inquireSync(forceSync: Boolean)
}
