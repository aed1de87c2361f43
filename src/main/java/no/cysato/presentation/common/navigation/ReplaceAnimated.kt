package no.cysato.presentation.common.navigation

import no.cysato.presentation.common.navigation.transition.TransitionInfo

import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.Replace

/**
 * Class that extends Replace and holds a TransitionInfo for enter and exit screen transitions
 */
class ReplaceAnimated(
    screen: Screen,
    override val transitionInfo: TransitionInfo?
) : Replace(screen), TransitionCommand
