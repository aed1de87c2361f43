/*
 * Gives typed access to the recent-items placeholder layout, which is a browse button, a
 * horizontal guideline and a label inside a ConstraintLayout root. inflate builds the tree and
 * passes it to bind. bind finds each child by id in order and throws, naming the first id not
 * found, if any view is absent.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import no.cysato.R;

public final class ViewRecentPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btBrowse;

  @NonNull
  public final Guideline glCenterHorizontal;

  @NonNull
  public final MaterialTextView tvNoRecentLabel;

  private ViewRecentPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btBrowse, @NonNull Guideline glCenterHorizontal,
      @NonNull MaterialTextView tvNoRecentLabel) {
    this.rootView = rootView;
    this.btBrowse = btBrowse;
    this.glCenterHorizontal = glCenterHorizontal;
    this.tvNoRecentLabel = tvNoRecentLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecentPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching happens separately below, so the root
    // handed to bind is the inflated layout and not the parent. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_recent_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecentPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // error below reports that one view.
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

      id = R.id.tvNoRecentLabel;
      MaterialTextView tvNoRecentLabel = rootView.findViewById(id);
      if (tvNoRecentLabel == null) {
        break missingId;
      }

      return new ViewRecentPlaceholderBinding((ConstraintLayout) rootView, btBrowse,
          glCenterHorizontal, tvNoRecentLabel);
    }
    // getResourceName turns the numeric id into its resource name for the message. A missing
    // required view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
