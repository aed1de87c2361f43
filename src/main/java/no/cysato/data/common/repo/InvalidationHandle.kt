/*
 * Holds at most one invalidation action: createInvalidator replaces it, and invalidate() does
 * nothing until one is registered.
 */
package no.cysato.data.common.repo

class InvalidationHandle {
    private var invalidator: Invalidator? = null

    fun invalidate() = invalidator?.invalidate()

    fun createInvalidator(action: () -> Unit) {
        invalidator = object : Invalidator {
            override fun invalidate() = action()
        }
    }

    interface Invalidator {
        fun invalidate()
    }
}
