// Stand-in for Cicerone 5's ru.terrakok.cicerone.Navigator (not the real library).
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/**
 * Applies navigation commands to the screen it was made for.
 */
public interface Navigator {
  void applyCommands(Command[] commands);
}
