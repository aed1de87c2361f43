/*
 * Binds the recent-items screen. inflate builds R.layout.fragment_recent and passes it to bind.
 * bind finds a nested placeholder binding, a RecyclerView and a toolbar under a CoordinatorLayout
 * root, checking them in that order. It throws on the first missing view, so a returned binding
 * always has all three fields set.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import no.cysato.R;

public final class FragmentRecentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewRecentPlaceholderBinding phNoRecent;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRecentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewRecentPlaceholderBinding phNoRecent, @NonNull RecyclerView rvRecent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.phNoRecent = phNoRecent;
    this.rvRecent = rvRecent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return with id still holding the failed lookup, which the lines
    // after the block use to build the message.
    missingId: {
      // Every id in this class comes from another package's R class rather than no.cysato.R. Each
      // lookup only works if those constants match the ids in the layout.
      id = de.hamburgerabendblatt.podcast.android.R.id.phNoRecent;
      View phNoRecent = rootView.findViewById(id);
      if (phNoRecent == null) {
        break missingId;
      }
      ViewRecentPlaceholderBinding binding_phNoRecent = ViewRecentPlaceholderBinding.bind(phNoRecent);

      id = de.hamburgerabendblatt.podcast.android.R.id.rvRecent;
      RecyclerView rvRecent = rootView.findViewById(id);
      if (rvRecent == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout, or this cast throws ClassCastException after
      // all three lookups have passed.
      return new FragmentRecentBinding((CoordinatorLayout) rootView, binding_phNoRecent, rvRecent,
          toolbar);
    }
    // getResourceName maps the failing int id to its full resource name for the message. It throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
