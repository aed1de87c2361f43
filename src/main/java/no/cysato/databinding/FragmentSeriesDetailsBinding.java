/*
 * Binds the series details screen, built from R.layout.fragment_series_details with a
 * CoordinatorLayout root. The inflate overloads inflate that layout and delegate to bind. bind
 * finds a loading progress bar, a nested network-unavailable placeholder binding, a RecyclerView,
 * a SwipeRefreshLayout and a toolbar by id, then hands them to the private constructor. Lookups
 * run in field order, and the first null one ends bind with an exception naming its id, so no
 * field of a returned binding is null.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import no.cysato.R;

public final class FragmentSeriesDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar pbContentLoading;

  @NonNull
  public final ViewNetworkUnavailablePlaceholderBinding phNetworkUnavailable;

  @NonNull
  public final RecyclerView rvSeriesDetails;

  @NonNull
  public final SwipeRefreshLayout srlSeriesDetails;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: instances come only from bind, after each view has passed its null check.
   */
  private FragmentSeriesDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentLoadingProgressBar pbContentLoading,
      @NonNull ViewNetworkUnavailablePlaceholderBinding phNetworkUnavailable,
      @NonNull RecyclerView rvSeriesDetails, @NonNull SwipeRefreshLayout srlSeriesDetails,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pbContentLoading = pbContentLoading;
    this.phNetworkUnavailable = phNetworkUnavailable;
    this.rvSeriesDetails = rvSeriesDetails;
    this.srlSeriesDetails = srlSeriesDetails;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching; the caller must
    // place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout params from it.
    // The explicit addView below then attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_series_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the failed value, skipping the
    // constructor.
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
      // Wrapped in its own binding before the later lookups run; only the wrapper is kept in the
      // field.
      ViewNetworkUnavailablePlaceholderBinding binding_phNetworkUnavailable = ViewNetworkUnavailablePlaceholderBinding.bind(phNetworkUnavailable);

      id = R.id.rvSeriesDetails;
      RecyclerView rvSeriesDetails = rootView.findViewById(id);
      if (rvSeriesDetails == null) {
        break missingId;
      }

      id = R.id.srlSeriesDetails;
      SwipeRefreshLayout srlSeriesDetails = rootView.findViewById(id);
      if (srlSeriesDetails == null) {
        break missingId;
      }

      // Only this id is taken from another package's R class instead of no.cysato.R. It must equal
      // the toolbar id in the layout, or bind throws.
      id = de.hamburgerabendblatt.podcast.android.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Assumes the root view is a CoordinatorLayout; otherwise the cast throws ClassCastException
      // after all five lookups succeed.
      return new FragmentSeriesDetailsBinding((CoordinatorLayout) rootView, pbContentLoading,
          binding_phNetworkUnavailable, rvSeriesDetails, srlSeriesDetails, toolbar);
    }
    // Converts the failing int id into its full resource name for the exception message. With both
    // pbContentLoading and toolbar absent, the message names pbContentLoading, since its lookup
    // runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
