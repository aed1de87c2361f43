/*
 * Describes one lifecycle event for a downloaded item, with an optional failure reason.
 */
package no.cysato.data.download

data class DownloadEvent(
	val itemId: String,
	val itemType: Int,
	val type: EventType,
	val failureReason: FailureReason? = null
)
