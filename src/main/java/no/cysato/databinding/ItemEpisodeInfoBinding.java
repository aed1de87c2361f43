/*
 * Binds one episode row built from R.layout.item_episode_info. The row's root is a
 * ConstraintLayout holding a cover card and image, an action button, two progress bars, six text
 * views, a background view, a barrier and three guidelines. inflate creates the row and passes it
 * to bind. bind looks up all sixteen children by id in field order and gives them to the private
 * constructor. The first lookup that returns null makes bind throw with that id's resource name,
 * so a returned binding has every field set.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import no.cysato.R;

public final class ItemEpisodeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a widget of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View bgPlaying;

  /**
   * The Barrier and the three Guideline fields are ConstraintLayout helper views; bind still
   * requires each of them to exist and fails if one is absent.
   */
  @NonNull
  public final Barrier brTitle;

  @NonNull
  public final ImageButton btEpisodeAction;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final Guideline glContextAction;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivCover;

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

  /**
   * Private; bind is the only caller and has null-checked every argument before passing it in.
   */
  private ItemEpisodeInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View bgPlaying,
      @NonNull Barrier brTitle, @NonNull ImageButton btEpisodeAction, @NonNull CardView cvCover,
      @NonNull Guideline glContextAction, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull ImageView ivCover, @NonNull ProgressBar pbDownloadProgress,
      @NonNull ProgressBar pbPlaybackProgress, @NonNull MaterialTextView tvDetails,
      @NonNull MaterialTextView tvDuration, @NonNull MaterialTextView tvPublishInfo,
      @NonNull MaterialTextView tvSponsoredIndicator,
      @NonNull MaterialTextView tvSubscriptionIndicator, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.bgPlaying = bgPlaying;
    this.brTitle = brTitle;
    this.btEpisodeAction = btEpisodeAction;
    this.cvCover = cvCover;
    this.glContextAction = glContextAction;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivCover = ivCover;
    this.pbDownloadProgress = pbDownloadProgress;
    this.pbPlaybackProgress = pbPlaybackProgress;
    this.tvDetails = tvDetails;
    this.tvDuration = tvDuration;
    this.tvPublishInfo = tvPublishInfo;
    this.tvSponsoredIndicator = tvSponsoredIndicator;
    this.tvSubscriptionIndicator = tvSubscriptionIndicator;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view bind received, typed as ConstraintLayout rather than the View declared
   * by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no parent-specific layout params for the root;
    // the three-argument overload is needed when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. Attaching happens
    // through addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_episode_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the view that was missing.
    int id;
    missingId: {
      // Most ids here come from another package's R class, and the rest from no.cysato.R. Each
      // constant must equal the id written in the layout, otherwise that lookup returns null and
      // bind throws.
      id = de.hamburgerabendblatt.podcast.android.R.id.bgPlaying;
      View bgPlaying = rootView.findViewById(id);
      // Checks run in field order: with both bgPlaying and tvTitle absent, the break here fires
      // first and the message names bgPlaying.
      if (bgPlaying == null) {
        break missingId;
      }

      id = R.id.brTitle;
      Barrier brTitle = rootView.findViewById(id);
      if (brTitle == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.btEpisodeAction;
      ImageButton btEpisodeAction = rootView.findViewById(id);
      if (btEpisodeAction == null) {
        break missingId;
      }

      id = R.id.cvCover;
      CardView cvCover = rootView.findViewById(id);
      if (cvCover == null) {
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

      id = de.hamburgerabendblatt.podcast.android.R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.pbDownloadProgress;
      ProgressBar pbDownloadProgress = rootView.findViewById(id);
      if (pbDownloadProgress == null) {
        break missingId;
      }

      // The download and playback bars are separate ProgressBar views under different ids; finding
      // one does not satisfy the other.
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even after all
      // sixteen lookups have passed.
      return new ItemEpisodeInfoBinding((ConstraintLayout) rootView, bgPlaying, brTitle,
          btEpisodeAction, cvCover, glContextAction, glEnd, glStart, ivCover, pbDownloadProgress,
          pbPlaybackProgress, tvDetails, tvDuration, tvPublishInfo, tvSponsoredIndicator,
          tvSubscriptionIndicator, tvTitle);
    }
    // getResourceName turns the failing int back into a package:type/entry name for the message.
    // It throws Resources.NotFoundException instead if the id belongs to no known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
