/*
 * Binds the item_series_details_header layout, a ConstraintLayout root, to typed final fields.
 * These include the app's own EllipsizeTextView for the description. Inflating goes through bind,
 * which looks up seven children by id in a fixed order. It returns an immutable binding only when
 * every lookup succeeds, and otherwise throws naming the first missing id.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import no.cysato.R;
import no.cysato.presentation.common.view.textview.EllipsizeTextView;

public final class ItemSeriesDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as the custom EllipsizeTextView, so the view in the layout with this id must be that
   * class or a subclass.
   */
  @NonNull
  public final EllipsizeTextView tvDescription;

  @NonNull
  public final MaterialTextView tvPublishInfo;

  @NonNull
  public final MaterialTextView tvTitle;

  private ItemSeriesDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCover, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull ImageView ivCover, @NonNull EllipsizeTextView tvDescription,
      @NonNull MaterialTextView tvPublishInfo, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivCover = ivCover;
    this.tvDescription = tvDescription;
    this.tvPublishInfo = tvPublishInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned for bind; when attachToParent is set,
    // the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.item_series_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesDetailsHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // cvCover is checked first. If it is missing, none of the other six views are searched, and
    // the message names cvCover.
    missingId: {
      id = R.id.cvCover;
      CardView cvCover = rootView.findViewById(id);
      if (cvCover == null) {
        break missingId;
      }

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

      id = de.hamburgerabendblatt.podcast.android.R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      // This lookup fails with ClassCastException, not the missing-view error, if the view with
      // this id is a plain TextView rather than an EllipsizeTextView.
      EllipsizeTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.tvPublishInfo;
      MaterialTextView tvPublishInfo = rootView.findViewById(id);
      if (tvPublishInfo == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.tvTitle;
      MaterialTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast requires a
      // ConstraintLayout.
      return new ItemSeriesDetailsHeaderBinding((ConstraintLayout) rootView, cvCover, glEnd,
          glStart, ivCover, tvDescription, tvPublishInfo, tvTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
