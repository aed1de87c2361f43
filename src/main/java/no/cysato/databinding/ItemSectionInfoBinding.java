/*
 * Binds the item_section_info layout, a ConstraintLayout root, to seven typed final fields. The
 * inflate overloads inflate the layout and hand the root to bind. bind finds each child by id, in
 * declaration order, and builds the binding only when all seven exist. Otherwise it throws with
 * the name of the first missing id.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import no.cysato.R;

public final class ItemSectionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivSectionIcon;

  @NonNull
  public final MaterialTextView tvSectionCount;

  @NonNull
  public final MaterialTextView tvSectionTitle;

  @NonNull
  public final View viewDownloadsDividerBottom;

  @NonNull
  public final LinearLayout viewSection;

  private ItemSectionInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull ImageView ivSectionIcon,
      @NonNull MaterialTextView tvSectionCount, @NonNull MaterialTextView tvSectionTitle,
      @NonNull View viewDownloadsDividerBottom, @NonNull LinearLayout viewSection) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivSectionIcon = ivSectionIcon;
    this.tvSectionCount = tvSectionCount;
    this.tvSectionTitle = tvSectionTitle;
    this.viewDownloadsDividerBottom = viewDownloadsDividerBottom;
    this.viewSection = viewSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attachToRoot stays false
    // so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_section_info, parent, false);
    // Attaching needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null. For example, if ivSectionIcon and tvSectionTitle were both
    // absent, the loop breaks at ivSectionIcon with id set to it, tvSectionTitle is never
    // searched, and only ivSectionIcon is named in the exception.
    missingId: {
      id = R.id.glEnd;
      Guideline glEnd = rootView.findViewById(id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = rootView.findViewById(id);
      if (glStart == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.ivSectionIcon;
      ImageView ivSectionIcon = rootView.findViewById(id);
      if (ivSectionIcon == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.tvSectionCount;
      MaterialTextView tvSectionCount = rootView.findViewById(id);
      if (tvSectionCount == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.tvSectionTitle;
      MaterialTextView tvSectionTitle = rootView.findViewById(id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.viewDownloadsDividerBottom;
      // Declared as plain View, so a view of any class carrying this id passes the lookup.
      View viewDownloadsDividerBottom = rootView.findViewById(id);
      if (viewDownloadsDividerBottom == null) {
        break missingId;
      }

      id = R.id.viewSection;
      // Unlike the divider above, this view must be a LinearLayout or a subclass, or the
      // assignment throws ClassCastException.
      LinearLayout viewSection = rootView.findViewById(id);
      if (viewSection == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout for this cast to succeed.
      return new ItemSectionInfoBinding((ConstraintLayout) rootView, glEnd, glStart, ivSectionIcon,
          tvSectionCount, tvSectionTitle, viewDownloadsDividerBottom, viewSection);
    }
    // The id left by the break is resolved to its resource name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
