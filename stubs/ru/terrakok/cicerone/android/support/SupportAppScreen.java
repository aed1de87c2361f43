// Stand-in for Cicerone 5's ru.terrakok.cicerone.android.support.SupportAppScreen (not the real
// library). Java, so that Kotlin screens override getFragment() and read it as .fragment.
package ru.terrakok.cicerone.android.support;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.Screen;

/**
 * A screen shown either as a fragment or as an activity: a screen gives an activity intent or a
 * fragment.
 */
public abstract class SupportAppScreen extends Screen {
  public Fragment getFragment() {
    return null;
  }

  public Intent getActivityIntent(Context context) {
    return null;
  }
}
