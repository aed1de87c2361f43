/*
 * Collects the 24 child views of the fragment_episode_details layout behind one object, including
 * ConstraintLayout barriers and guidelines, spacers, buttons, two progress bars and several text
 * views. inflate always returns through bind, which checks each ID in the same order as the
 * constructor's parameters and stops at the first one absent from the tree. The ID of that view is
 * kept in a single variable so the thrown NullPointerException can name it. Adding a view means
 * updating the field, the lookup, the constructor parameter and the final constructor call
 * together.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import no.cysato.R;

public final class FragmentEpisodeDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Barriers and guidelines are views too, so bind finds and checks them like the visible widgets;
   * a layout without brDetails fails before any button is looked up.
   */
  @NonNull
  public final Barrier brDetails;

  @NonNull
  public final Barrier brPublishInfo;

  @NonNull
  public final Barrier brTitle;

  /**
   * An ImageButton, while btMoreEpisodes and btPlayPause are MaterialButtons; the lookup type has
   * to match what the layout declares.
   */
  @NonNull
  public final ImageButton btEpisodeAction;

  @NonNull
  public final MaterialButton btMoreEpisodes;

  @NonNull
  public final MaterialButton btPlayPause;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final Guideline glContextAction;

  /**
   * Typed as Space, not Guideline, so the view with this ID must be a Space; a view that is not a
   * Space makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Space glDetails;

  @NonNull
  public final Guideline glEnd;

  /**
   * Also a Space despite sharing the gl prefix with the Guideline fields, and looked up as one in
   * bind.
   */
  @NonNull
  public final Space glPublishInfo;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ProgressBar pbDownloadProgress;

  @NonNull
  public final ProgressBar pbPlaybackProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvDescription;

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
  public final View viewMoreEpisodesDividerBottom;

  @NonNull
  public final View viewMoreEpisodesDividerTop;

  /**
   * Private, so the only way to get an instance is through bind, which has checked every argument
   * for null.
   */
  private FragmentEpisodeDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier brDetails, @NonNull Barrier brPublishInfo, @NonNull Barrier brTitle,
      @NonNull ImageButton btEpisodeAction, @NonNull MaterialButton btMoreEpisodes,
      @NonNull MaterialButton btPlayPause, @NonNull CardView cvCover,
      @NonNull Guideline glContextAction, @NonNull Space glDetails, @NonNull Guideline glEnd,
      @NonNull Space glPublishInfo, @NonNull Guideline glStart, @NonNull ImageView ivCover,
      @NonNull ProgressBar pbDownloadProgress, @NonNull ProgressBar pbPlaybackProgress,
      @NonNull Toolbar toolbar, @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvDuration, @NonNull MaterialTextView tvPublishInfo,
      @NonNull MaterialTextView tvSponsoredIndicator,
      @NonNull MaterialTextView tvSubscriptionIndicator, @NonNull MaterialTextView tvTitle,
      @NonNull View viewMoreEpisodesDividerBottom, @NonNull View viewMoreEpisodesDividerTop) {
    this.rootView = rootView;
    this.brDetails = brDetails;
    this.brPublishInfo = brPublishInfo;
    this.brTitle = brTitle;
    this.btEpisodeAction = btEpisodeAction;
    this.btMoreEpisodes = btMoreEpisodes;
    this.btPlayPause = btPlayPause;
    this.cvCover = cvCover;
    this.glContextAction = glContextAction;
    this.glDetails = glDetails;
    this.glEnd = glEnd;
    this.glPublishInfo = glPublishInfo;
    this.glStart = glStart;
    this.ivCover = ivCover;
    this.pbDownloadProgress = pbDownloadProgress;
    this.pbPlaybackProgress = pbPlaybackProgress;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvPublishInfo = tvPublishInfo;
    this.tvSponsoredIndicator = tvSponsoredIndicator;
    this.tvSubscriptionIndicator = tvSubscriptionIndicator;
    this.tvTitle = tvTitle;
    this.viewMoreEpisodesDividerBottom = viewMoreEpisodesDividerBottom;
    this.viewMoreEpisodesDividerTop = viewMoreEpisodesDividerTop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Typed as CoordinatorLayout because bind casts the root to that class.
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-based
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's root, not the parent; when
    // attachToParent is true the root is added to the parent right after, and a null parent then
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_episode_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeDetailsBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names the view that was not found.
    int id;
    // A labeled block used as an early exit: each null result breaks out to the exception code,
    // and only a complete pass reaches the return inside.
    missingId: {
      id = R.id.brDetails;
      Barrier brDetails = rootView.findViewById(id);
      if (brDetails == null) {
        break missingId;
      }

      id = R.id.brPublishInfo;
      Barrier brPublishInfo = rootView.findViewById(id);
      if (brPublishInfo == null) {
        break missingId;
      }

      id = R.id.brTitle;
      Barrier brTitle = rootView.findViewById(id);
      if (brTitle == null) {
        break missingId;
      }

      // btEpisodeAction, ivCover, both progress bars, toolbar and every text view except
      // tvDescription take IDs from a second R class; the rest use the package's own R.
      id = de.hamburgerabendblatt.podcast.android.R.id.btEpisodeAction;
      ImageButton btEpisodeAction = rootView.findViewById(id);
      if (btEpisodeAction == null) {
        break missingId;
      }

      id = R.id.btMoreEpisodes;
      MaterialButton btMoreEpisodes = rootView.findViewById(id);
      if (btMoreEpisodes == null) {
        break missingId;
      }

      id = R.id.btPlayPause;
      MaterialButton btPlayPause = rootView.findViewById(id);
      if (btPlayPause == null) {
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

      id = R.id.glDetails;
      Space glDetails = rootView.findViewById(id);
      if (glDetails == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = rootView.findViewById(id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glPublishInfo;
      Space glPublishInfo = rootView.findViewById(id);
      if (glPublishInfo == null) {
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

      id = de.hamburgerabendblatt.podcast.android.R.id.pbPlaybackProgress;
      ProgressBar pbPlaybackProgress = rootView.findViewById(id);
      if (pbPlaybackProgress == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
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

      // The two dividers are plain Views, so any view type with these IDs satisfies the lookup.
      id = R.id.viewMoreEpisodesDividerBottom;
      View viewMoreEpisodesDividerBottom = rootView.findViewById(id);
      if (viewMoreEpisodesDividerBottom == null) {
        break missingId;
      }

      id = R.id.viewMoreEpisodesDividerTop;
      View viewMoreEpisodesDividerTop = rootView.findViewById(id);
      if (viewMoreEpisodesDividerTop == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookups above; swapping two
      // same-typed views such as glStart and glEnd would still compile but put each into the wrong
      // field.
      return new FragmentEpisodeDetailsBinding((CoordinatorLayout) rootView, brDetails,
          brPublishInfo, brTitle, btEpisodeAction, btMoreEpisodes, btPlayPause, cvCover,
          glContextAction, glDetails, glEnd, glPublishInfo, glStart, ivCover, pbDownloadProgress,
          pbPlaybackProgress, toolbar, tvDescription, tvDuration, tvPublishInfo,
          tvSponsoredIndicator, tvSubscriptionIndicator, tvTitle, viewMoreEpisodesDividerBottom,
          viewMoreEpisodesDividerTop);
    }
    // Worked case: if both ivCover and tvTitle are absent, ivCover is checked first, so the
    // message names ivCover's resource and tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
