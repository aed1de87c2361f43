// Stand-in for Cicerone 5's ru.terrakok.cicerone.commands.BackTo (not the real library).
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

/** Goes back to the screen in the chain; a null screen means the root. */
public class BackTo implements Command {
  private final Screen screen;

  public BackTo(Screen screen) {
    this.screen = screen;
  }

  public Screen getScreen() {
    return screen;
  }
}
