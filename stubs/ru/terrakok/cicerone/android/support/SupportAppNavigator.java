// Stand-in for Cicerone 5's ru.terrakok.cicerone.android.support.SupportAppNavigator (not the real
// library): Forward, Replace, BackTo and Back as fragment transactions and activity starts.
package ru.terrakok.cicerone.android.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedList;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Shows screens in one container of a fragment manager; each Forward is a back-stack entry named
 * by the screen key. Activity screens are started instead; a Replace with one finishes this
 * activity, and Back on an empty stack finishes it too.
 */
public class SupportAppNavigator implements Navigator {
  protected final Activity activity;
  protected final FragmentManager fragmentManager;
  protected final int containerId;
  protected LinkedList<String> localStackCopy;

  public SupportAppNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
    this.activity = activity;
    this.fragmentManager = fragmentManager;
    this.containerId = containerId;
  }

  @Override
  public void applyCommands(Command[] commands) {
    fragmentManager.executePendingTransactions();
    localStackCopy = new LinkedList<>();
    for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
      localStackCopy.add(fragmentManager.getBackStackEntryAt(i).getName());
    }
    for (Command command : commands) {
      applyCommand(command);
    }
  }

  protected void applyCommand(Command command) {
    if (command instanceof Forward) {
      activityForward((Forward) command);
    } else if (command instanceof Replace) {
      activityReplace((Replace) command);
    } else if (command instanceof BackTo) {
      backTo((BackTo) command);
    } else if (command instanceof Back) {
      fragmentBack();
    }
  }

  protected void activityForward(Forward command) {
    SupportAppScreen screen = (SupportAppScreen) command.getScreen();
    Intent activityIntent = screen.getActivityIntent(activity);
    if (activityIntent != null) {
      startActivity(activityIntent);
    } else {
      fragmentForward(command);
    }
  }

  protected void fragmentForward(Forward command) {
    SupportAppScreen screen = (SupportAppScreen) command.getScreen();
    Fragment fragment = createFragment(screen);
    FragmentTransaction ft = fragmentManager.beginTransaction();
    setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, ft);
    ft.replace(containerId, fragment)
        .addToBackStack(screen.getScreenKey())
        .commit();
    localStackCopy.add(screen.getScreenKey());
  }

  protected void activityReplace(Replace command) {
    SupportAppScreen screen = (SupportAppScreen) command.getScreen();
    Intent activityIntent = screen.getActivityIntent(activity);
    if (activityIntent != null) {
      startActivity(activityIntent);
      activity.finish();
    } else {
      fragmentReplace(command);
    }
  }

  protected void fragmentReplace(Replace command) {
    SupportAppScreen screen = (SupportAppScreen) command.getScreen();
    Fragment fragment = createFragment(screen);
    boolean onStack = !localStackCopy.isEmpty();
    if (onStack) {
      fragmentManager.popBackStack();
      localStackCopy.removeLast();
    }
    FragmentTransaction ft = fragmentManager.beginTransaction();
    setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, ft);
    ft.replace(containerId, fragment);
    if (onStack) {
      ft.addToBackStack(screen.getScreenKey());
      localStackCopy.add(screen.getScreenKey());
    }
    ft.commit();
  }

  protected void backTo(BackTo command) {
    Screen screen = command.getScreen();
    int index = screen == null ? -1 : localStackCopy.indexOf(screen.getScreenKey());
    if (index == -1) {
      fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      localStackCopy.clear();
    } else {
      while (localStackCopy.size() > index + 1) {
        localStackCopy.removeLast();
      }
      fragmentManager.popBackStack(screen.getScreenKey(), 0);
    }
  }

  protected void fragmentBack() {
    if (!localStackCopy.isEmpty()) {
      fragmentManager.popBackStack();
      localStackCopy.removeLast();
    } else {
      activity.finish();
    }
  }

  /**
   * Called before each fragment transaction is committed, for subclasses to set animations.
   */
  protected void setupFragmentTransaction(Command command,
                                          Fragment currentFragment,
                                          Fragment nextFragment,
                                          FragmentTransaction fragmentTransaction) {
  }

  protected Fragment createFragment(SupportAppScreen screen) {
    Fragment fragment = screen.getFragment();
    if (fragment == null) {
      throw new RuntimeException("Can't create a screen: " + screen.getScreenKey());
    }
    return fragment;
  }

  // An intent nothing can handle is dropped, as the library does.
  private void startActivity(Intent activityIntent) {
    try {
      activity.startActivity(activityIntent);
    } catch (ActivityNotFoundException e) {
      // nothing to open
    }
  }
}
