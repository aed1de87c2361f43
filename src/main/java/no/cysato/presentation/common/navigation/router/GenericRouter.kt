package no.cysato.presentation.common.navigation.router

import no.cysato.presentation.common.navigation.ForwardAnimated
import no.cysato.presentation.common.navigation.ReplaceAnimated
import no.cysato.presentation.common.navigation.transition.TransitionInfo

import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Replace

/**
 * Router with additional template navigation methods for working with TransitionInfo commands instead of
 * using the Command directly
 *
 * To start implementing a custom router from here just extends with your own transition definitions to
 * support any transitions that should be used
 */
class GenericRouter : Router() {
    /**
     * The plain overrides delegate with a null transition, so every forward and replace goes out
     * as an animated command.
     */
    override fun navigateTo(screen: Screen) {
        navigateTo(screen, null)
    }

    fun navigateTo(screen: Screen,
                   transition: TransitionInfo? = null) {
        executeCommands(ForwardAnimated(screen, transition))
    }

    override fun replaceScreen(screen: Screen) {
        replaceScreen(screen, null)
    }

    fun replaceScreen(screen: Screen,
                      transition: TransitionInfo? = null) {
        executeCommands(ReplaceAnimated(screen, transition))
    }

    override fun newRootScreen(screen: Screen) {
        newRootScreen(screen, null)
    }

    fun newRootScreen(screen: Screen,
                      transition: TransitionInfo? = null) {
        // BackTo(null) clears the stack to the root before the root screen is replaced.
        executeCommands(BackTo(null), ReplaceAnimated(screen, transition))
    }

    override fun newChain(vararg screens: Screen) {
        newChain(arrayOf(*screens), null)
    }

    fun newChain(screens: Array<Screen>,
                 transition: TransitionInfo? = null) {
        // The same transition is applied to every screen in the chain.
        val commands = screens.map { ForwardAnimated(it, transition) }.toTypedArray()
        executeCommands(*commands)
    }

    override fun newRootChain(vararg screens: Screen) {
        newRootChain(arrayOf(*screens), null)
    }

    /**
     * Clear stack of screens and start new chain with first screen as replaced.
     *
     * @param screens New screens chain.
     * @see [newRootChain]
     */
    fun newRootChain(screens: Array<Screen>,
                     transition: TransitionInfo? = null) {
        val commands: MutableList<Command> = mutableListOf(BackTo(null))
        // With no screens, the stack is only cleared.
        if (screens.isNotEmpty()) {
            // The first screen uses a plain Replace, so the transition is not applied to it.
            commands.add(Replace(screens[0]))
            (1 until screens.size).forEach {
                commands.add(ForwardAnimated(screens[it], transition))
            }
        }
        executeCommands(*commands.toTypedArray())
    }

    fun backToRoot() {
        backTo(null)
    }
}
