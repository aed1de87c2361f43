/*
 * Tracks downloads in progress in an in-memory map and publishes both that list and the lifecycle
 * events as flows. dispatchProgress creates or updates an entry and republishes the whole list.
 * dispatchDownloadEvent forwards each event and removes the entry once the download completes,
 * fails or is cancelled.
 */
package no.cysato.data.download

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.sample
import no.cysato.utils.loge
import no.cysato.utils.logv

class DownloadProgressHandler : DownloadProgressDispatcher {
	private val activeDownloadsStore = mutableMapOf<Int, DownloadProgress>()
	/**
	 * Conflated, so subscribers only ever see the latest list, and it starts out empty.
	 */
	private val activeDownloadsChannel = ConflatedBroadcastChannel<Collection<DownloadProgress>>(listOf())
	private val eventsChannel = BroadcastChannel<DownloadEvent>(Channel.BUFFERED)

	fun dispatchProgress(itemId: String, itemType: Int, dispatchAction: (DownloadProgress) -> Unit) {
		val key = toItemKey(itemId, itemType)
		// The first progress call for an item creates a zero-filled entry, which dispatchAction
		// then changes in place.
		val item = activeDownloadsStore.getOrPut(key) { DownloadProgress(itemId, itemType, 0, 0, 0) }
		dispatchAction(item)

		// trySend never suspends, so a rejected update is only logged and does not throw to the
		// caller.
		runCatching { activeDownloadsChannel.trySend(activeDownloadsStore.values.toList()) }
			.onFailure { loge(cause = it, message = { "Unable to send active downloads update" }) }
	}

	suspend fun dispatchDownloadEvent(event: DownloadEvent) {
		var hasChanged = false
		val key = toItemKey(event.itemId, event.itemType)
		when (event.type) {
			EventType.COMPLETED, EventType.FAILED -> {
				hasChanged = activeDownloadsStore.remove(key) != null
			}
			EventType.CANCELLED -> {
				hasChanged = activeDownloadsStore.remove(key) != null
				if (!hasChanged) logv { "No active download with id ${event.itemId} found" }
			}
			else -> {
				// No action
			}
		}
		eventsChannel.send(event)
		// The list is republished only when an entry was actually removed, so other event types
		// leave it unchanged.
		if (hasChanged) activeDownloadsChannel.send(activeDownloadsStore.values.toList())
	}

	@FlowPreview
	override val activeDownloads: Flow<Collection<DownloadProgress>>
		get() = flow { emitAll(activeDownloadsChannel.openSubscription()) }.sample(DISPATCH_THROTTLING_TIME)

	override val downloadEvents: Flow<DownloadEvent>
		get() = flow { emitAll(eventsChannel.openSubscription()) }

	companion object {
		private const val DISPATCH_THROTTLING_TIME = 500L
	}
}
