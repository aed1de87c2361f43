/*
 * Works through a download queue one item at a time. For each item it sends a headers request and
 * then either skips the file, resumes it with a byte range or starts it afresh, streaming the body
 * to disk and reporting progress. processDownloadQueue peeks the next item and calls
 * processDownload, which wraps downloadOrResume, turns any thrown exception into a failure reason,
 * and updates the queue and listeners. Cancellation works through pendingCancels: cancelDownload
 * adds a key, and checkPendingCancellation removes that key and throws. The check runs before the
 * requests and on every body read.
 */
package no.cysato.data.download

import android.net.Uri
import java.io.File
import java.io.IOException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections
import java.util.regex.Pattern
import javax.net.ssl.SSLException
import no.cysato.data.api.DownloadClient
import no.cysato.utils.loge
import no.cysato.utils.logd
import no.cysato.utils.logi
import no.cysato.utils.logw
import no.cysato.utils.protectPrintableUri
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSource
import okio.appendingSink
import okio.buffer
import okio.sink
import retrofit2.HttpException
import retrofit2.Response

class DownloadQueueHandler(
    private val progressHandler: DownloadProgressHandler,
    private val downloadClient: DownloadClient,
    private val downloadQueue: DownloadQueue,
) {

    /**
     * Outcome of a single item; only RETRY stops the current pass over the queue.
     */
    private enum class DownloadResult {
        SUCCESS,
        FAILURE,
        RETRY,
    }

    /**
     * COMPLETE means peekNext returned null; RETRY means an item was scheduled for a delayed retry
     * and the pass stopped early.
     */
    enum class DownloadQueueResult {
        COMPLETE,
        RETRY,
    }

    /**
     * Thrown from checkPendingCancellation, including from inside the okio read, and caught only
     * in processDownload's getOrElse.
     */
    private class DownloadCancelledException : Exception("Download cancelled")

    /**
     * Keys come from toItemKey. The synchronized wrapper lets cancelDownload add keys while a
     * download in progress removes them. Each key is used up by the first check that finds it.
     */
    private val pendingCancels: MutableSet<Int> = Collections.synchronizedSet(mutableSetOf())

    internal suspend fun dispatchEvent(item: Downloadable, eventType: EventType, reason: FailureReason? = null) {
        progressHandler.dispatchDownloadEvent(DownloadEvent(item.id, item.type, eventType, reason))
    }

    private suspend fun processDownload(item: Downloadable): DownloadResult = runCatching {
        dispatchEvent(item, EventType.STARTED)
        val file = downloadOrResume(item) { progress, downloadedSize, totalSize ->
            progressHandler.dispatchProgress(item.id, item.type) {
                it.progress = progress
                it.downloadedSize = downloadedSize
                it.totalSize = totalSize
            }
        }
        // Runs only after the body has been fully written or the file was found already complete,
        // and records the file's absolute path.
        downloadQueue.markCompleted(item.id, item.type, file.absolutePath)

        dispatchEvent(item, EventType.COMPLETED)
        DownloadResult.SUCCESS
    }.getOrElse {
        // A cancel counts as success so the loop moves on to the next item, and the partial file
        // is deleted.
        if (it is DownloadCancelledException) {
            cleanupDestination(item)
            logd { "Active download cancelled" }
            return DownloadResult.SUCCESS
        }

        // Order matters: SSLException, UnknownHostException, ProtocolException,
        // SocketTimeoutException and SocketException are all IOExceptions, so they must be tested
        // before the IOException branch or they would become FILE_IO_FAILURE.
        // IllegalStateException includes the missing-body case thrown in handleDownloadResponse.
        val reason = when (it) {
            is IllegalStateException -> FailureReason.CONTENT_UNAVAILABLE
            is SSLException -> FailureReason.NETWORK_FAILURE
            is UnknownHostException -> FailureReason.NETWORK_FAILURE
            is ProtocolException -> FailureReason.NETWORK_FAILURE
            is SocketTimeoutException -> FailureReason.NETWORK_FAILURE
            is SocketException -> FailureReason.NETWORK_FAILURE
            is HttpException -> handleHttpException(it)
            is IOException -> FailureReason.FILE_IO_FAILURE
            else -> FailureReason.UNKNOWN
        }

        loge(it) { "Download error for item ${item.id}/${item.type}" }
        // When markFailed returns false the item is finished: the partial file is removed and
        // FAILED is sent. Otherwise the partial file stays on disk so the next pass can resume
        // from its length.
        if (!downloadQueue.markFailed(item.id, item.type, reason)) {
            cleanupDestination(item)
            dispatchEvent(item, EventType.FAILED, reason)
            return DownloadResult.FAILURE
        }
        dispatchEvent(item, EventType.DELAYED_RETRY, reason)
        return DownloadResult.RETRY
    }

    /**
     * Errors are logged and not rethrown, so cleanup never replaces the outcome already chosen.
     */
    private fun cleanupDestination(item: Downloadable) = runCatching {
            getDestinationFile(item)
                .takeIf { it.exists() }
                ?.delete()
        }.onFailure {
            loge(it) { "Unable to cleanup destination file" }
        }.onSuccess {
            logd { "Destination file cleanup done" }
        }

    /**
     * Only 401 gets its own reason; for example, 404 or 500 map to NETWORK_FAILURE.
     */
    private fun handleHttpException(exception: HttpException): FailureReason = when (exception.code()) {
        401 -> FailureReason.UNAUTHORIZED
        else -> FailureReason.NETWORK_FAILURE
    }

    /**
     * remove both tests for the key and consumes it, so one cancel request aborts at most one
     * check.
     */
    internal fun checkPendingCancellation(itemKey: Int) {
        if (pendingCancels.remove(itemKey)) {
            logi { "Item cancel pending, terminating download" }
            throw DownloadCancelledException()
        }
    }

    @Suppress("MagicNumber")
    internal suspend fun downloadOrResume(
        item: Downloadable,
        onProgress: ((Int, Long, Long) -> Unit)? = null,
    ): File {
        logi { "File download initiation: ${protectPrintableUri(item.url)}" }
        val itemKey = toItemKey(item.id, item.type)
        // Checked before any network call, so an item cancelled while it waited in the queue never
        // starts.
        checkPendingCancellation(itemKey)

        // The headers response supplies the content length and range support used below; a non-2xx
        // status is thrown as HttpException.
        val headersResponse = downloadClient.getFileHeaders(item.url)
        if (!headersResponse.isSuccessful) {
            throw HttpException(headersResponse)
        }

        val remoteContentLength = getRemoteContentLength(headersResponse)
        logd { "Remote content length: $remoteContentLength" }
        val serverSupportsRangeRequests = isServerSupportsRangeRequests(headersResponse)
        logd { "Range requests supported: $serverSupportsRangeRequests" }

        val destinationFile = getDestinationFile(item)

        // The length of the file already on disk becomes the resume offset.
        val destinationContentLength = if (destinationFile.exists()) {
            destinationFile.length().also { logd { "Destination file already exists with length $it" } }
        } else {
            logd { "Destination file is not exists yet" }
            0L
        }

        // For example, remote 1000 and local 1000 skip the download. An unknown remote length
        // never skips.
        return if (isContentAlreadyLoaded(remoteContentLength, destinationContentLength)) {
            logi { "Skipping, file already loaded" }
            destinationFile
        } else {
            var startingFrom = 0L
            // Resume only when the server sends Accept-Ranges: bytes and the local file is
            // non-empty. For example, 400 bytes on disk requests "bytes=400-"; otherwise any
            // existing file is deleted and the whole file is requested.
            val response = if (needsResume(serverSupportsRangeRequests, destinationContentLength)) {
                startingFrom = destinationContentLength
                downloadClient.downloadFile(item.url, "bytes=$startingFrom-")
            } else {
                if (destinationFile.exists()) {
                    logd { "Removing destination file before starting fresh download" }
                    destinationFile.delete()
                }
                downloadClient.downloadFile(item.url)
            }
            logd { "Download start requested from $startingFrom bytes" }
            handleDownloadResponse(response, destinationFile, itemKey, onProgress)
            destinationFile
        }
    }

    private fun getDestinationFile(item: Downloadable): File {
        val fileName = item.targetFileName ?: getFileNameFromUrl(item.url, item.id)
        return File(item.targetFilePath, fileName)
    }

    /**
     * A missing or non-numeric header gives null.
     */
    private fun getRemoteContentLength(response: Response<*>) = response.headers()["Content-Length"]?.toLongOrNull()

    private fun isContentAlreadyLoaded(remoteContentLength: Long?, destinationLength: Long) =
        remoteContentLength != null && remoteContentLength <= destinationLength

    private fun isServerSupportsRangeRequests(response: Response<*>) =
        response.headers()["Accept-Ranges"]?.equals("bytes", true) ?: false

    private fun needsResume(rangeRequestSupported: Boolean, destinationLength: Long) =
        rangeRequestSupported && destinationLength > 0

    private fun getFileNameFromUrl(url: String, defaultName: String): String {
        // Falls back to the item id when parsing throws or the path has no last segment.
        return runCatching { Uri.parse(url).lastPathSegment }.getOrNull() ?: defaultName
    }

    @Suppress("ThrowsCount", "NestedBlockDepth", "MagicNumber")
    private fun handleDownloadResponse(
        response: Response<ResponseBody>,
        destination: File,
        itemKey: Int,
        onProgress: ((Int, Long, Long) -> Unit)?,
    ) {
        var startingByte: Long = 0
        var endingByte: Long = 0
        var totalBytes: Long = 0
        // Null only when the response has no body.
        val remoteContentLength = response.body()?.contentLength()
        logd { "Actual remote content length: $remoteContentLength" }
        // A zero-length body is treated as finished before the status is even checked.
        if (remoteContentLength == 0L) {
            logw { "Server reports that no content left for download. File is probably loaded." }
            return
        }
        // 416 means the requested start lies at or past the end of the resource, so the file is
        // treated as complete.
        if (response.code() == HTTP_RANGE_NOT_SATISFIABLE) {
            logw { "Requested payload offset is out of range. File is probably loaded." }
            return
        }
        if (!response.isSuccessful) {
            throw HttpException(response)
        }

        // After the zero-length check, this leaves only the no-body case, which processDownload
        // maps to CONTENT_UNAVAILABLE.
        if (remoteContentLength == null) {
            throw IllegalStateException("No content available to download")
        }

        // Offsets come from a Content-Range like "bytes 500-999/1000", giving 500, 999 and 1000.
        // If it does not match, they are taken from the file on disk and the body length.
        if (response.code() == 206) {
            logd { "Continuing download" }
            val contentRange = response.headers()["Content-Range"]
            val pattern = Pattern.compile("bytes ([0-9]*)-([0-9]*)/([0-9]*)")
            val matcher = pattern.matcher(contentRange.toString())
            if (matcher.find()) {
                startingByte = matcher.group(1)?.toLong() ?: 0
                endingByte = matcher.group(2)?.toLong() ?: 0
                totalBytes = matcher.group(3)?.toLong() ?: 0
            } else {
                // Fallback example: 400 bytes on disk and a 600-byte body give total 1000 and
                // ending byte 999.
                startingByte = destination.length()
                totalBytes = startingByte + remoteContentLength
                endingByte = totalBytes - 1
            }
        } else {
            logd { "Beginning new download" }

            startingByte = 0
            // endingByte only feeds the log line below and plays no part in writing.
            endingByte = remoteContentLength
            totalBytes = remoteContentLength

            if (destination.exists()) {
                logd { "Removing previous download" }
                destination.delete()
            }
        }

        // The starting percentage counts bytes already on disk, for example 500 of 1000 gives 50.
        var lastPercentage: Int = ((startingByte * 100) / totalBytes).toInt()
        onProgress?.invoke(lastPercentage, startingByte, totalBytes)
        logd { "Getting range from $startingByte to $endingByte of $totalBytes bytes" }

        // Appending keeps the bytes already on disk when resuming; otherwise the sink truncates
        // the file.
        val bufferedSink: BufferedSink = if (startingByte > 0) {
            destination.appendingSink().buffer()
        } else {
            destination.sink().buffer()
        }

        response.body()
            ?.use { body ->
                bufferedSink.use { sink ->
                    // Tracks read bytes to report progress and stops when a cancel is pending
                    sink.writeAll(object : ForwardingSource(body.source()) {
                        // Counting starts from startingByte so percentages cover the whole file,
                        // not just this response.
                        var completed = startingByte
                        override fun read(sink: Buffer, byteCount: Long): Long {
                            // A pending cancel throws here; the exception passes out through
                            // writeAll and both use blocks, which close the body and the file
                            // sink.
                            checkPendingCancellation(itemKey)
                            val read: Long = super.read(sink, byteCount)
                            completed += read
                            val percentage = ((completed * 100) / totalBytes).toInt()
                            // Callbacks fire only when the integer percentage rises, so a large
                            // file gives roughly one per percent rather than one per read.
                            if (percentage > lastPercentage) {
                                lastPercentage = percentage
                                onProgress?.invoke(percentage, completed, totalBytes)
                            }
                            return read
                        }
                    })
                }
                logi { "Download complete" }
            }
            ?: logw { "Nothing to download" }
    }

    suspend fun processDownloadQueue(): DownloadQueueResult {
        logi { "Starting download queue handling" }
        var nextDownloadable = downloadQueue.peekNext()
        while (nextDownloadable != null) {
            val downloadResult = processDownload(nextDownloadable)
            if (downloadResult == DownloadResult.RETRY) {
                logi { "Download queue handling needs retry" }
                // Clearing drops cancel keys no download consumed, so they cannot abort a later
                // run of the same item.
                pendingCancels.clear()
                return DownloadQueueResult.RETRY
            }
            nextDownloadable = downloadQueue.peekNext()
        }
        logi { "Download queue is empty, finishing handler" }
        pendingCancels.clear()
        return DownloadQueueResult.COMPLETE
    }

    /**
     * The key is added before the queue cancel, so a download already in progress stops at its
     * next read. A key for an item that never checks stays until the queue pass ends.
     */
    suspend fun cancelDownload(itemId: String, itemType: Int) {
        pendingCancels += toItemKey(itemId, itemType)
        downloadQueue.cancel(itemId, itemType)
        progressHandler.dispatchDownloadEvent(DownloadEvent(itemId, itemType, EventType.CANCELLED))
    }

    suspend fun enqueueDownload(item: Downloadable) {
        downloadQueue.enqueueNew(item)
    }

    companion object {
        /**
         * Compared in handleDownloadResponse to treat a fully downloaded file as done instead of
         * failing.
         */
        private const val HTTP_RANGE_NOT_SATISFIABLE = 416
    }
}
