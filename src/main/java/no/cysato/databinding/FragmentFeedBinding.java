/*
 * Binds the views of the fragment_feed layout to typed fields. Callers get an instance in one of
 * two ways: from inflate, which builds the layout and passes its root to bind, or from bind called
 * on a view that already holds that layout. bind finds each required view by id in a fixed order
 * and throws at the first one that is absent. When every view is found, the fields are set once
 * and never change.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import no.cysato.R;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar pbContentLoading;

  /**
   * Holds a nested binding rather than a view, so the included placeholder's own views are reached
   * through this object's fields.
   */
  @NonNull
  public final ViewNetworkUnavailablePlaceholderBinding phNetworkUnavailable;

  @NonNull
  public final RecyclerView rvFeed;

  @NonNull
  public final SwipeRefreshLayout srlFeed;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton tvProfile;

  private FragmentFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentLoadingProgressBar pbContentLoading,
      @NonNull ViewNetworkUnavailablePlaceholderBinding phNetworkUnavailable,
      @NonNull RecyclerView rvFeed, @NonNull SwipeRefreshLayout srlFeed, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageButton tvProfile) {
    this.rootView = rootView;
    this.pbContentLoading = pbContentLoading;
    this.phNetworkUnavailable = phNetworkUnavailable;
    this.rvFeed = rvFeed;
    this.srlFeed = srlFeed;
    this.toolbar = toolbar;
    this.tvProfile = tvProfile;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is never asked to attach, so it returns the layout root rather than the
    // parent, and parent only shapes that root's layout params. With attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block straight to the throw below, and id still holds the
    // id that was not found.
    missingId: {
      id = R.id.pbContentLoading;
      ContentLoadingProgressBar pbContentLoading = rootView.findViewById(id);
      if (pbContentLoading == null) {
        break missingId;
      }

      id = R.id.phNetworkUnavailable;
      View phNetworkUnavailable = rootView.findViewById(id);
      if (phNetworkUnavailable == null) {
        break missingId;
      }
      ViewNetworkUnavailablePlaceholderBinding binding_phNetworkUnavailable = ViewNetworkUnavailablePlaceholderBinding.bind(phNetworkUnavailable);

      id = R.id.rvFeed;
      RecyclerView rvFeed = rootView.findViewById(id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.srlFeed;
      SwipeRefreshLayout srlFeed = rootView.findViewById(id);
      if (srlFeed == null) {
        break missingId;
      }

      // This id and tvProfile's come from de.hamburgerabendblatt.podcast.android.R, not no.cysato.R.
      // The views must still sit inside this layout under those ids.
      id = de.hamburgerabendblatt.podcast.android.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.tvProfile;
      AppCompatImageButton tvProfile = rootView.findViewById(id);
      if (tvProfile == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, even when all
      // six ids were found beneath it.
      return new FragmentFeedBinding((CoordinatorLayout) rootView, pbContentLoading,
          binding_phNetworkUnavailable, rvFeed, srlFeed, toolbar, tvProfile);
    }
    // This is reached only by a break. For example, if srlFeed is absent, then pbContentLoading,
    // phNetworkUnavailable and rvFeed were already found, id is R.id.srlFeed, and the message ends
    // with its name in package:id/srlFeed form. toolbar and tvProfile are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
