/*
 * Binds the views of the item_episode_info_short layout, whose root is a ConstraintLayout, to
 * typed final fields. Both inflate overloads end in bind, and bind can also be called on a root
 * that is already inflated. bind looks up each of the fourteen child views by id, in a fixed
 * order. If all of them are found, it passes them with the root to the private constructor. If any
 * one is absent, it throws rather than returning a partly filled binding, so every field of an
 * instance is non-null and never changes.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import no.cysato.R;
import no.cysato.presentation.common.view.equalizier.BTEqualizer;

public final class ItemEpisodeInfoShortBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is ConstraintLayout because bind casts
   * the view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier brTitle;

  @NonNull
  public final ImageButton btEpisodeAction;

  @NonNull
  public final Guideline glContextAction;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ProgressBar pbDownloadProgress;

  @NonNull
  public final ProgressBar pbPlaybackProgress;

  @NonNull
  public final MaterialTextView tvDetails;

  @NonNull
  public final MaterialTextView tvDuration;

  @NonNull
  public final MaterialTextView tvPublishInfo;

  @NonNull
  public final MaterialTextView tvSponsoredIndicator;

  @NonNull
  public final MaterialTextView tvSubscriptionIndicator;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final BTEqualizer vEqualizer;

  /**
   * Private, so instances come only from bind. There, each argument has already been checked as
   * non-null within the same view tree.
   */
  private ItemEpisodeInfoShortBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier brTitle,
      @NonNull ImageButton btEpisodeAction, @NonNull Guideline glContextAction,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull ProgressBar pbDownloadProgress,
      @NonNull ProgressBar pbPlaybackProgress, @NonNull MaterialTextView tvDetails,
      @NonNull MaterialTextView tvDuration, @NonNull MaterialTextView tvPublishInfo,
      @NonNull MaterialTextView tvSponsoredIndicator,
      @NonNull MaterialTextView tvSubscriptionIndicator, @NonNull MaterialTextView tvTitle,
      @NonNull BTEqualizer vEqualizer) {
    this.rootView = rootView;
    this.brTitle = brTitle;
    this.btEpisodeAction = btEpisodeAction;
    this.glContextAction = glContextAction;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.pbDownloadProgress = pbDownloadProgress;
    this.pbPlaybackProgress = pbPlaybackProgress;
    this.tvDetails = tvDetails;
    this.tvDuration = tvDuration;
    this.tvPublishInfo = tvPublishInfo;
    this.tvSponsoredIndicator = tvSponsoredIndicator;
    this.tvSubscriptionIndicator = tvSubscriptionIndicator;
    this.tvTitle = tvTitle;
    this.vEqualizer = vEqualizer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeInfoShortBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // own layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeInfoShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing the parent still lets the inflater build layout
    // params for it, and the call returns the new root instead of the parent, which bind needs;
    // the attach is then done by hand below.
    View root = inflater.inflate(R.layout.item_episode_info_short, parent, false);
    // A true attachToParent expects a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeInfoShortBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that was not
    // found. Only a full success returns from inside the block.
    missingId: {
      id = R.id.brTitle;
      // findViewById checks rootView itself and its descendants. The result is inferred as
      // Barrier, so a view of another class with this id would throw ClassCastException here.
      Barrier brTitle = rootView.findViewById(id);
      if (brTitle == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.btEpisodeAction;
      ImageButton btEpisodeAction = rootView.findViewById(id);
      if (btEpisodeAction == null) {
        break missingId;
      }

      id = R.id.glContextAction;
      Guideline glContextAction = rootView.findViewById(id);
      if (glContextAction == null) {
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

      id = de.hamburgerabendblatt.podcast.android.R.id.pbDownloadProgress;
      ProgressBar pbDownloadProgress = rootView.findViewById(id);
      if (pbDownloadProgress == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.pbPlaybackProgress;
      ProgressBar pbPlaybackProgress = rootView.findViewById(id);
      if (pbPlaybackProgress == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.tvDetails;
      MaterialTextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.tvDuration;
      MaterialTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.tvPublishInfo;
      MaterialTextView tvPublishInfo = rootView.findViewById(id);
      if (tvPublishInfo == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.tvSponsoredIndicator;
      MaterialTextView tvSponsoredIndicator = rootView.findViewById(id);
      if (tvSponsoredIndicator == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.tvSubscriptionIndicator;
      MaterialTextView tvSubscriptionIndicator = rootView.findViewById(id);
      if (tvSubscriptionIndicator == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.tvTitle;
      MaterialTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vEqualizer;
      BTEqualizer vEqualizer = rootView.findViewById(id);
      if (vEqualizer == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException
      // instead of the missing-view error below.
      return new ItemEpisodeInfoShortBinding((ConstraintLayout) rootView, brTitle, btEpisodeAction,
          glContextAction, glEnd, glStart, pbDownloadProgress, pbPlaybackProgress, tvDetails,
          tvDuration, tvPublishInfo, tvSponsoredIndicator, tvSubscriptionIndicator, tvTitle,
          vEqualizer);
    }
    // Reached only through a break. Turns the numeric id into its full package:type/name resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
