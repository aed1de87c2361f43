/*
 * Suspends a callback-style operation as a cancellable coroutine and returns null if the timeout
 * elapses before the continuation is resumed.
 */
package no.cysato.utils

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

inline suspend fun <T> suspendCoroutineWithTimeout(
        timeoutMillis: Long,
        crossinline block: (cont: CancellableContinuation<T>) -> Unit
): T? {
    return withTimeoutOrNull(timeoutMillis) {
        suspendCancellableCoroutine(block)
    }
}
