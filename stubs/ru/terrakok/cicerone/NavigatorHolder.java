// Stand-in for Cicerone 5's ru.terrakok.cicerone.NavigatorHolder (not the real library).
package ru.terrakok.cicerone;

/**
 * Sets and removes the navigator that receives a router's commands.
 */
public interface NavigatorHolder {
  void setNavigator(Navigator navigator);

  void removeNavigator();
}
