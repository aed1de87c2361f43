/*
 * Read-only view that exposes the downloads in progress and the download events as flows.
 */
package no.cysato.data.download

import kotlinx.coroutines.flow.Flow

interface DownloadProgressDispatcher {
	val activeDownloads: Flow<Collection<DownloadProgress>>
	val downloadEvents: Flow<DownloadEvent>
}
