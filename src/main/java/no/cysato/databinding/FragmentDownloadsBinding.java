/*
 * Binds the fragment_downloads layout: a placeholder held as its own binding, a list and a
 * toolbar. Callers get an instance from inflate or bind, and bind resolves the placeholder first,
 * then the list, then the toolbar. It throws at the first view it cannot find, naming that view's
 * resource. Every child ID here is taken from a second R class, while the layout itself comes from
 * the package's own R.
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

public final class FragmentDownloadsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewNoDownloadsPlaceholderBinding phNoDownloads;

  @NonNull
  public final RecyclerView rvDownloads;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDownloadsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewNoDownloadsPlaceholderBinding phNoDownloads,
      @NonNull RecyclerView rvDownloads, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.phNoDownloads = phNoDownloads;
    this.rvDownloads = rvDownloads;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = de.hamburgerabendblatt.podcast.android.R.id.phNoDownloads;
      View phNoDownloads = rootView.findViewById(id);
      if (phNoDownloads == null) {
        break missingId;
      }
      // Only the wrapped binding is stored, not the found view.
      ViewNoDownloadsPlaceholderBinding binding_phNoDownloads = ViewNoDownloadsPlaceholderBinding.bind(phNoDownloads);

      id = de.hamburgerabendblatt.podcast.android.R.id.rvDownloads;
      RecyclerView rvDownloads = rootView.findViewById(id);
      if (rvDownloads == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The order of checks decides the message: with both the list and the toolbar missing, the
      // exception names rvDownloads.
      return new FragmentDownloadsBinding((CoordinatorLayout) rootView, binding_phNoDownloads,
          rvDownloads, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
