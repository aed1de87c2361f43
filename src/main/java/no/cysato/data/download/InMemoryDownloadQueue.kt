/*
 * Keeps pending downloads in a FIFO queue held only in memory. enqueueNew appends, peekNext reads
 * the head without removing it, and cancel, delete and markCompleted all remove the matching
 * entries. markFailed counts network failures per item and allows up to three retries before it
 * drops the item.
 */
package no.cysato.data.download

import no.cysato.utils.loge
import java.util.Objects
import java.util.concurrent.ConcurrentLinkedQueue

class InMemoryDownloadQueue : DownloadQueue {

    private val queue = ConcurrentLinkedQueue<Downloadable>()
    /**
     * Failure counts per item, keyed by a hash of id and type; delete clears the count along with
     * the item.
     */
    private val retryAttempts = HashMap<Int, Int>()

    companion object {
        private const val DOWNLOAD_RETRY_ATTEMPTS = 3
    }

    override suspend fun enqueueNew(item: Downloadable) {
        queue.add(item)
    }

    override suspend fun peekNext(): Downloadable? = queue.peek()

    override suspend fun cancel(id: String, type: Int) = delete(id, type)

    override suspend fun delete(id: String, type: Int) {
        queue.removeAll { it.id == id && it.type == type }
        retryAttempts.remove(toKey(id, type))
    }

    override suspend fun markCompleted(id: String, type: Int, resultFilePath: String) =
        delete(id, type)

    override suspend fun markFailed(id: String, type: Int, reason: FailureReason): Boolean {
        var retry = false
        if (reason == FailureReason.NETWORK_FAILURE) {
            val itemKey = toKey(id, type)
            // Example: the third network failure gives a count of 3 and is retried; the fourth
            // gives 4, which is over the limit, so the item is removed.
            val retryCount = retryAttempts.getOrPut(itemKey) { 0 } + 1
            if (retryCount <= DOWNLOAD_RETRY_ATTEMPTS) {
                retryAttempts[itemKey] = retryCount
                retry = true
            } else {
                loge { "Download retry attempts exceeded, removing item $id/$type from queue" }
                delete(id, type)
                retryAttempts.remove(itemKey)
            }
        }
        return retry
    }

    private fun toKey(id: String, type: Int): Int = Objects.hash(id, type)

}
