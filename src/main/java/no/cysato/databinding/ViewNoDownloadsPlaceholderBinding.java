/*
 * Gives typed access to the views of the no-downloads placeholder layout, which is a browse
 * button, a horizontal guideline, an image and a label inside a ConstraintLayout root. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each child by id in a
 * fixed order. It returns a binding holding all four views, or throws and names the first id it
 * could not find.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import no.cysato.R;

public final class ViewNoDownloadsPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btBrowse;

  @NonNull
  public final Guideline glCenterHorizontal;

  @NonNull
  public final ImageView ivNoDownloads;

  @NonNull
  public final MaterialTextView tvNoDownloadsLabel;

  private ViewNoDownloadsPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btBrowse, @NonNull Guideline glCenterHorizontal,
      @NonNull ImageView ivNoDownloads, @NonNull MaterialTextView tvNoDownloadsLabel) {
    this.rootView = rootView;
    this.btBrowse = btBrowse;
    this.glCenterHorizontal = glCenterHorizontal;
    this.ivNoDownloads = ivNoDownloads;
    this.tvNoDownloadsLabel = tvNoDownloadsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoDownloadsPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoDownloadsPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching is requested, so parent
    // only supplies layout params. Attaching is done separately below, so bind receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.view_no_downloads_placeholder, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDownloadsPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the id that failed, so the
    // message below names exactly that view.
    missingId: {
      id = de.hamburgerabendblatt.podcast.android.R.id.btBrowse;
      MaterialButton btBrowse = rootView.findViewById(id);
      if (btBrowse == null) {
        break missingId;
      }

      id = R.id.glCenterHorizontal;
      Guideline glCenterHorizontal = rootView.findViewById(id);
      if (glCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.ivNoDownloads;
      ImageView ivNoDownloads = rootView.findViewById(id);
      if (ivNoDownloads == null) {
        break missingId;
      }

      id = R.id.tvNoDownloadsLabel;
      MaterialTextView tvNoDownloadsLabel = rootView.findViewById(id);
      if (tvNoDownloadsLabel == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ViewNoDownloadsPlaceholderBinding((ConstraintLayout) rootView, btBrowse,
          glCenterHorizontal, ivNoDownloads, tvNoDownloadsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
