/*
 * Binds the fragment_favorites layout to typed fields for a placeholder binding, a list, a toolbar
 * and a profile image button. inflate hands the inflated root to bind, which checks the four
 * children in field order, wraps the placeholder in its own binding and throws a
 * NullPointerException naming the first missing ID. The placeholder field uses the same type and
 * ID as on the downloads screen, so that placeholder layout must be included here as well.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import no.cysato.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewNoDownloadsPlaceholderBinding phNoDownloads;

  @NonNull
  public final RecyclerView rvFavorites;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton tvProfile;

  private FragmentFavoritesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewNoDownloadsPlaceholderBinding phNoDownloads,
      @NonNull RecyclerView rvFavorites, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageButton tvProfile) {
    this.rootView = rootView;
    this.phNoDownloads = phNoDownloads;
    this.rvFavorites = rvFavorites;
    this.toolbar = toolbar;
    this.tvProfile = tvProfile;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflating with attachToRoot false, so bind always receives the
      // layout's root; a non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = de.hamburgerabendblatt.podcast.android.R.id.phNoDownloads;
      View phNoDownloads = rootView.findViewById(id);
      if (phNoDownloads == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, before the remaining three lookups.
      ViewNoDownloadsPlaceholderBinding binding_phNoDownloads = ViewNoDownloadsPlaceholderBinding.bind(phNoDownloads);

      id = de.hamburgerabendblatt.podcast.android.R.id.rvFavorites;
      RecyclerView rvFavorites = rootView.findViewById(id);
      if (rvFavorites == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a CoordinatorLayout; otherwise it throws
      // ClassCastException.
      return new FragmentFavoritesBinding((CoordinatorLayout) rootView, binding_phNoDownloads,
          rvFavorites, toolbar, tvProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
