/*
 * Binds the item_series_square layout, a ConstraintLayout root, to four child views held in final
 * fields. Whether the layout is inflated here or passed in, bind looks up the cover card, cover
 * image and two text views by id. It builds the binding only when all of them exist, and throws on
 * the first one that does not.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import no.cysato.R;

public final class ItemSeriesSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final MaterialTextView tvLastEpisode;

  @NonNull
  public final MaterialTextView tvTitle;

  private ItemSeriesSquareBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvCover,
      @NonNull ImageView ivCover, @NonNull MaterialTextView tvLastEpisode,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.ivCover = ivCover;
    this.tvLastEpisode = tvLastEpisode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the item its layout params while still
    // returning the item root itself.
    View root = inflater.inflate(R.layout.item_series_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesSquareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order of lookups decides which id is reported: cvCover, ivCover, tvLastEpisode, tvTitle. The
    // first null ends the search.
    missingId: {
      id = R.id.cvCover;
      CardView cvCover = rootView.findViewById(id);
      if (cvCover == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvLastEpisode;
      MaterialTextView tvLastEpisode = rootView.findViewById(id);
      if (tvLastEpisode == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.tvTitle;
      MaterialTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root class fails this cast.
      return new ItemSeriesSquareBinding((ConstraintLayout) rootView, cvCover, ivCover,
          tvLastEpisode, tvTitle);
    }
    // Only reached after a break; the failing id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
