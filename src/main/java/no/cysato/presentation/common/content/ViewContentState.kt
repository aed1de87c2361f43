package no.cysato.presentation.common.content

/**
 * Class to represent the state of the content.
 */
sealed class ViewContentState<out E> {

    override fun toString(): String = this.javaClass.simpleName

    /**
     * Typed as Nothing so that, with out variance, these objects fit any ViewContentState.
     */
    object Loading : ViewContentState<Nothing>()

    object Ready : ViewContentState<Nothing>()

    object Empty : ViewContentState<Nothing>()

    /**
     * Indicates that an error has occurred on some level.
     *
     * @param event provided by the emitter of the event
     */
    class Error<E>(val event: SingleEventHolder<E>) : ViewContentState<E>() {

        /**
         * Prints the holder without consuming its event.
         */
        override fun toString(): String = "Error(event=$event)"
    }
}
