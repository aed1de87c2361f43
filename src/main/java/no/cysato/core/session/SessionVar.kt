/*
 * Wraps one mutable value that can also be observed as a Flow.
 */
package no.cysato.core.session

import kotlinx.coroutines.flow.Flow

interface SessionVar<T> {
    var value: T
    fun observe(): Flow<T>
}
