// Stand-in for Cicerone 5's command buffer (not the real library): one per router.
package ru.terrakok.cicerone;

import java.util.LinkedList;
import java.util.Queue;

import ru.terrakok.cicerone.commands.Command;

/**
 * Passes commands to the current navigator; while none is set, keeps them and replays them, in
 * order, once one is set.
 */
class CommandBuffer implements NavigatorHolder {
  private Navigator navigator;
  private final Queue<Command[]> pendingCommands = new LinkedList<>();

  @Override
  public void setNavigator(Navigator navigator) {
    this.navigator = navigator;
    while (!pendingCommands.isEmpty() && this.navigator != null) {
      executeCommands(pendingCommands.poll());
    }
  }

  @Override
  public void removeNavigator() {
    this.navigator = null;
  }

  void executeCommands(Command[] commands) {
    if (navigator != null) {
      navigator.applyCommands(commands);
    } else {
      pendingCommands.add(commands);
    }
  }
}
