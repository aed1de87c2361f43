// Stand-in for Cicerone 5's ru.terrakok.cicerone.Screen (not the real library): only what the project uses.
package ru.terrakok.cicerone;

/**
 * A navigation target. The key names the screen's back-stack entry.
 */
public abstract class Screen {
  protected String screenKey = getClass().getCanonicalName();

  public String getScreenKey() {
    return screenKey;
  }
}
