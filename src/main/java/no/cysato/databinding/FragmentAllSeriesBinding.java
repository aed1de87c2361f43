/*
 * Wraps the fragment_all_series layout in an object holding a typed reference to each required
 * view, so a screen reaches them without repeated lookups. Both inflate overloads funnel into
 * bind, and bind can also be called directly on a view inflated elsewhere. bind searches the root
 * for each ID in a fixed order and leaves at the first miss, turning that ID into a name for the
 * exception. Only when every view is found does it call the private constructor, so a built object
 * never holds a null view.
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

public final class FragmentAllSeriesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar pbContentLoading;

  /**
   * Holds a binding for the nested placeholder rather than a bare view, so the placeholder's own
   * children are reached through it.
   */
  @NonNull
  public final ViewNetworkUnavailablePlaceholderBinding phNetworkUnavailable;

  @NonNull
  public final RecyclerView rvAllSeries;

  @NonNull
  public final SwipeRefreshLayout srlAllSeries;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton tvProfile;

  private FragmentAllSeriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentLoadingProgressBar pbContentLoading,
      @NonNull ViewNetworkUnavailablePlaceholderBinding phNetworkUnavailable,
      @NonNull RecyclerView rvAllSeries, @NonNull SwipeRefreshLayout srlAllSeries,
      @NonNull Toolbar toolbar, @NonNull AppCompatImageButton tvProfile) {
    this.rootView = rootView;
    this.pbContentLoading = pbContentLoading;
    this.phNetworkUnavailable = phNetworkUnavailable;
    this.rvAllSeries = rvAllSeries;
    this.srlAllSeries = srlAllSeries;
    this.toolbar = toolbar;
    this.tvProfile = tvProfile;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's XML layout parameters against a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater would return
    // the parent instead of the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_all_series, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllSeriesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the missing ID; a
    // missing srlAllSeries leaves it equal to R.id.srlAllSeries.
    int id;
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

      id = R.id.rvAllSeries;
      RecyclerView rvAllSeries = rootView.findViewById(id);
      if (rvAllSeries == null) {
        break missingId;
      }

      id = R.id.srlAllSeries;
      SwipeRefreshLayout srlAllSeries = rootView.findViewById(id);
      if (srlAllSeries == null) {
        break missingId;
      }

      // These two IDs come from a different R class than the layout and the other IDs.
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

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentAllSeriesBinding((CoordinatorLayout) rootView, pbContentLoading,
          binding_phNetworkUnavailable, rvAllSeries, srlAllSeries, toolbar, tvProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
