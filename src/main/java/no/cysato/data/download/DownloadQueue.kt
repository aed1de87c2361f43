/*
 * Suspendable queue contract: peek at the next item, enqueue new ones, and cancel, delete,
 * complete or fail items by id and type.
 */
package no.cysato.data.download

interface DownloadQueue {

	suspend fun peekNext(): Downloadable?

	suspend fun enqueueNew(item: Downloadable)

	suspend fun cancel(id: String, type: Int)

	suspend fun delete(id: String, type: Int)

	suspend fun markCompleted(id: String, type: Int, resultFilePath: String)

	suspend fun markFailed(id: String, type: Int, reason: FailureReason): Boolean
}
