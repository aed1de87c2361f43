/*
 * Exposes five child views of the activity_root layout as public fields: a bottom navigation view,
 * a FrameLayout container, a LinearLayout bottom container, a Space placeholder for the mini
 * player and a SlidingPlayerLayout. inflate creates the tree and hands it to bind, which looks up
 * each view under a CoordinatorLayout root. The lookups run in a fixed order, and the first one
 * that fails stops the rest, so the error names a single id.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import no.cysato.R;
import no.cysato.presentation.playback.SlidingPlayerLayout;

public final class ActivityRootBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout viewBottomContainer;

  @NonNull
  public final Space viewMiniPlayerSpaceHolder;

  @NonNull
  public final SlidingPlayerLayout viewSlidingPlayer;

  private ActivityRootBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull FrameLayout container,
      @NonNull LinearLayout viewBottomContainer, @NonNull Space viewMiniPlayerSpaceHolder,
      @NonNull SlidingPlayerLayout viewSlidingPlayer) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.container = container;
    this.viewBottomContainer = viewBottomContainer;
    this.viewMiniPlayerSpaceHolder = viewMiniPlayerSpaceHolder;
    this.viewSlidingPlayer = viewSlidingPlayer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as in the single-argument overload, the view gets no parent layout
    // params and is not attached; a non-null parent with false only lends its params.
    View root = inflater.inflate(R.layout.activity_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, on a break, it still holds the id that was not found.
    missingId: {
      id = de.hamburgerabendblatt.podcast.android.R.id.bottomNav;
      BottomNavigationView bottomNav = rootView.findViewById(id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.viewBottomContainer;
      LinearLayout viewBottomContainer = rootView.findViewById(id);
      if (viewBottomContainer == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.viewMiniPlayerSpaceHolder;
      Space viewMiniPlayerSpaceHolder = rootView.findViewById(id);
      if (viewMiniPlayerSpaceHolder == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.viewSlidingPlayer;
      SlidingPlayerLayout viewSlidingPlayer = rootView.findViewById(id);
      if (viewSlidingPlayer == null) {
        break missingId;
      }

      return new ActivityRootBinding((CoordinatorLayout) rootView, bottomNav, container,
          viewBottomContainer, viewMiniPlayerSpaceHolder, viewSlidingPlayer);
    }
    // Example: if bottomNav and container are found but viewBottomContainer is missing, the break
    // leaves id at that view's id. The message then ends with its full resource name, and the last
    // two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
