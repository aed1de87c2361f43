// Stand-in for Cicerone 5's ru.terrakok.cicerone.commands.Command (not the real library).
package ru.terrakok.cicerone.commands;

/**
 * A navigation step for a Navigator to apply.
 */
public interface Command {
}
