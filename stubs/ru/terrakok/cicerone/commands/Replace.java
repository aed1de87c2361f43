// Stand-in for Cicerone 5's ru.terrakok.cicerone.commands.Replace (not the real library).
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

/** Replaces the current screen. */
public class Replace implements Command {
  private final Screen screen;

  public Replace(Screen screen) {
    this.screen = screen;
  }

  public Screen getScreen() {
    return screen;
  }
}
