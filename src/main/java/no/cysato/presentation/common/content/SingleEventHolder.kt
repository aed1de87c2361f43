package no.cysato.presentation.common.content

/**
 * A class which holds an "event" and tracks if it has been consumed already.
 */
class SingleEventHolder<T>(private val sourceData: T) {

    /**
     * Only read or written under this holder's lock, so one consumeData call wins across threads.
     */
    private var consumed: Boolean = false

    @get:Synchronized
    val isConsumed: Boolean
        get() = consumed

    /**
     * Get the data as it was provided, only if no data have been consumed or retrieved by this holder before.
     * 
     * @return data as it was initially provided.
     */
    @Synchronized
    fun consumeData(): T? = when (consumed) {
        true -> null
        // The first call returns the data and marks it consumed. Every later call returns null.
        false -> sourceData.also { consumed = true }
    }

    /**
     * Always get the data as it was provided, and mark and treat it as if it has been consumed.
     * 
     * @return data as it was initially provided.
     */
    @Synchronized
    fun getDataForcefully(): T = sourceData.also { consumed = true }

    /**
     * Always get the data as it was provided without marking it as consumed.
     *
     * @return data as it was initially provided.
     */
    @Synchronized
    fun getDataSilently(): T = sourceData

    override fun toString(): String = "SingleEventHolder(sourceData=$sourceData, consumed=$consumed)"
}
