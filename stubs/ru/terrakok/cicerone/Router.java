// Stand-in for Cicerone 5's ru.terrakok.cicerone.Router (not the real library): the members the
// project calls or overrides.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Turns navigation calls into commands. The command buffer belongs to the router, so every
 * Cicerone made around one router hands out the same NavigatorHolder.
 */
public class Router {
  private final CommandBuffer commandBuffer = new CommandBuffer();

  public Router() {
  }

  CommandBuffer getCommandBuffer() {
    return commandBuffer;
  }

  protected void executeCommands(Command... commands) {
    commandBuffer.executeCommands(commands);
  }

  /** Opens a new screen on top of the current one. */
  public void navigateTo(Screen screen) {
    executeCommands(new Forward(screen));
  }

  /** Clears the chain and replaces its root with the screen. */
  public void newRootScreen(Screen screen) {
    executeCommands(new BackTo(null), new Replace(screen));
  }

  /** Replaces the current screen. */
  public void replaceScreen(Screen screen) {
    executeCommands(new Replace(screen));
  }

  /** Goes back to the screen in the chain, or to the root for null. */
  public void backTo(Screen screen) {
    executeCommands(new BackTo(screen));
  }

  /** Opens several screens one after another. */
  public void newChain(Screen... screens) {
    Command[] commands = new Command[screens.length];
    for (int i = 0; i < screens.length; i++) {
      commands[i] = new Forward(screens[i]);
    }
    executeCommands(commands);
  }

  /** Clears the chain, replaces its root with the first screen and opens the others on top. */
  public void newRootChain(Screen... screens) {
    Command[] commands = new Command[screens.length + 1];
    commands[0] = new BackTo(null);
    for (int i = 0; i < screens.length; i++) {
      commands[i + 1] = i == 0 ? new Replace(screens[0]) : new Forward(screens[i]);
    }
    executeCommands(commands);
  }

  /** Closes the current screen. */
  public void exit() {
    executeCommands(new Back());
  }
}
