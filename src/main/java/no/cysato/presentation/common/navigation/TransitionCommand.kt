package no.cysato.presentation.common.navigation

import no.cysato.presentation.common.navigation.transition.TransitionInfo

/**
 * Interface for extending Replace or Forward with TransitionInfo
 */
interface TransitionCommand {
    /**
     * ForwardAnimated and ReplaceAnimated implement this; null means the command has no transition
     * info.
     */
    val transitionInfo: TransitionInfo?
}
