/*
 * Forwards each sync request, with its force flag unchanged, to the injected
 * ProgressSyncController.
 */
package no.cysato.core.interactor.progresssync

import javax.inject.Inject

class ProgressSyncInteractor @Inject constructor(
	private val controller: ProgressSyncController
) {

	fun inquireSync(forceSync: Boolean) {
		controller.inquireSync(forceSync)
	}
}
