package no.cysato.presentation.common.navigation

import no.cysato.presentation.common.navigation.transition.TransitionInfo

import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.Forward

/**
 * Class that extends Forward and holds a TransitionInfo for enter and exit screen transitions
 */
class ForwardAnimated(
    screen: Screen,
    override val transitionInfo: TransitionInfo?
) : Forward(screen), TransitionCommand
