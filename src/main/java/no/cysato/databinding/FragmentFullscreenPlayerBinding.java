/*
 * Binds the fragment_fullscreen_player layout, whose root must be a CoordinatorLayout, to 34 typed
 * view fields. These include layout helpers such as a Barrier and five Guidelines, which are
 * looked up like any other view. inflate builds the layout and hands its root to bind, and bind
 * may also be called on a view that already holds that layout. bind looks up all 34 views by id in
 * field order, most ids from no.cysato.R and six from the R class of another package, and throws
 * at the first one not found. Once built, every field is final and non-null.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import no.cysato.R;

public final class FragmentFullscreenPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns it typed as CoordinatorLayout
   * rather than View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views and draws nothing, yet bind
   * still requires it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier bIndicator;

  @NonNull
  public final ImageButton btEpisodeAction;

  /**
   * Typed as RelativeLayout, as is btRewind, so only RelativeLayout and View methods apply to it.
   * If the layout's tag for either id changes, this type must change too, or bind's assignment
   * fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout btFastForward;

  @NonNull
  public final ImageButton btMiniPlayerPlayPause;

  @NonNull
  public final ImageButton btMiniPlayerRewind;

  @NonNull
  public final ImageButton btPlayPause;

  @NonNull
  public final RelativeLayout btRewind;

  /**
   * Typed as MaterialButton, so Material button methods are available here without a cast, unlike
   * the ImageButton and RelativeLayout controls.
   */
  @NonNull
  public final MaterialButton btTogglePlaybackSpeed;

  @NonNull
  public final ConstraintLayout containerPlaybackOptions;

  @NonNull
  public final ConstraintLayout containerPlayer;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final CardView cvMiniPlayerCover;

  /**
   * glEnd, glEndCover, glStart, glStartCover and glTop are all Guidelines. Like the Barrier, each
   * one only holds a position, and each is a required lookup in bind.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glEndCover;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Guideline glStartCover;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMiniPlayerCover;

  @NonNull
  public final ImageView ivSlideChevron;

  /**
   * A plain ProgressBar whose id, like ivCover's, comes from the other R class.
   */
  @NonNull
  public final ProgressBar pbDownloadProgress;

  @NonNull
  public final RecyclerView rvQueue;

  @NonNull
  public final AppCompatSeekBar sbProgress;

  @NonNull
  public final TextView tvDurationElapsed;

  @NonNull
  public final TextView tvDurationRemaining;

  @NonNull
  public final TextView tvDurationRemainingPaused;

  @NonNull
  public final TextView tvEpisodeDetails;

  @NonNull
  public final TextView tvMiniPlayerTitle;

  /**
   * tvSponsoredIndicator and tvSubscriptionIndicator are MaterialTextView, unlike the six plain
   * TextView fields, and both take their ids from the other package's R class.
   */
  @NonNull
  public final MaterialTextView tvSponsoredIndicator;

  @NonNull
  public final MaterialTextView tvSubscriptionIndicator;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewMiniPlayer;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View viewOptionsDivider;

  /**
   * Takes 35 arguments in field order. Several share a type, such as the six TextViews, four
   * ImageButtons and five Guidelines, so swapping two of them at the call in bind still compiles
   * but binds the wrong view. Keep that call and this parameter list aligned.
   */
  private FragmentFullscreenPlayerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Barrier bIndicator,
      @NonNull ImageButton btEpisodeAction, @NonNull RelativeLayout btFastForward,
      @NonNull ImageButton btMiniPlayerPlayPause, @NonNull ImageButton btMiniPlayerRewind,
      @NonNull ImageButton btPlayPause, @NonNull RelativeLayout btRewind,
      @NonNull MaterialButton btTogglePlaybackSpeed,
      @NonNull ConstraintLayout containerPlaybackOptions,
      @NonNull ConstraintLayout containerPlayer, @NonNull CardView cvCover,
      @NonNull CardView cvMiniPlayerCover, @NonNull Guideline glEnd, @NonNull Guideline glEndCover,
      @NonNull Guideline glStart, @NonNull Guideline glStartCover, @NonNull Guideline glTop,
      @NonNull ImageView ivCover, @NonNull ImageView ivMiniPlayerCover,
      @NonNull ImageView ivSlideChevron, @NonNull ProgressBar pbDownloadProgress,
      @NonNull RecyclerView rvQueue, @NonNull AppCompatSeekBar sbProgress,
      @NonNull TextView tvDurationElapsed, @NonNull TextView tvDurationRemaining,
      @NonNull TextView tvDurationRemainingPaused, @NonNull TextView tvEpisodeDetails,
      @NonNull TextView tvMiniPlayerTitle, @NonNull MaterialTextView tvSponsoredIndicator,
      @NonNull MaterialTextView tvSubscriptionIndicator, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewMiniPlayer, @NonNull View viewOptionsDivider) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bIndicator = bIndicator;
    this.btEpisodeAction = btEpisodeAction;
    this.btFastForward = btFastForward;
    this.btMiniPlayerPlayPause = btMiniPlayerPlayPause;
    this.btMiniPlayerRewind = btMiniPlayerRewind;
    this.btPlayPause = btPlayPause;
    this.btRewind = btRewind;
    this.btTogglePlaybackSpeed = btTogglePlaybackSpeed;
    this.containerPlaybackOptions = containerPlaybackOptions;
    this.containerPlayer = containerPlayer;
    this.cvCover = cvCover;
    this.cvMiniPlayerCover = cvMiniPlayerCover;
    this.glEnd = glEnd;
    this.glEndCover = glEndCover;
    this.glStart = glStart;
    this.glStartCover = glStartCover;
    this.glTop = glTop;
    this.ivCover = ivCover;
    this.ivMiniPlayerCover = ivMiniPlayerCover;
    this.ivSlideChevron = ivSlideChevron;
    this.pbDownloadProgress = pbDownloadProgress;
    this.rvQueue = rvQueue;
    this.sbProgress = sbProgress;
    this.tvDurationElapsed = tvDurationElapsed;
    this.tvDurationRemaining = tvDurationRemaining;
    this.tvDurationRemainingPaused = tvDurationRemainingPaused;
    this.tvEpisodeDetails = tvEpisodeDetails;
    this.tvMiniPlayerTitle = tvMiniPlayerTitle;
    this.tvSponsoredIndicator = tvSponsoredIndicator;
    this.tvSubscriptionIndicator = tvSubscriptionIndicator;
    this.tvTitle = tvTitle;
    this.viewMiniPlayer = viewMiniPlayer;
    this.viewOptionsDivider = viewOptionsDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent: the root gets no layout params
    // from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the method returns the layout root, not
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fullscreen_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming exactly the view
    // that failed. The 34 lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bIndicator;
      Barrier bIndicator = rootView.findViewById(id);
      if (bIndicator == null) {
        break missingId;
      }

      // btEpisodeAction is the first of six ids read from the R class of another package rather
      // than no.cysato.R. The others are ivCover, pbDownloadProgress, tvSponsoredIndicator,
      // tvSubscriptionIndicator and tvTitle. The inflated layout must use those same ids, or these
      // lookups return null.
      id = de.hamburgerabendblatt.podcast.android.R.id.btEpisodeAction;
      ImageButton btEpisodeAction = rootView.findViewById(id);
      if (btEpisodeAction == null) {
        break missingId;
      }

      // findViewById returns whatever view is stored under the id. If that view is not a
      // RelativeLayout, this assignment throws ClassCastException instead of taking the break
      // path, so the message below never reports a wrong type.
      id = R.id.btFastForward;
      RelativeLayout btFastForward = rootView.findViewById(id);
      if (btFastForward == null) {
        break missingId;
      }

      id = R.id.btMiniPlayerPlayPause;
      ImageButton btMiniPlayerPlayPause = rootView.findViewById(id);
      if (btMiniPlayerPlayPause == null) {
        break missingId;
      }

      id = R.id.btMiniPlayerRewind;
      ImageButton btMiniPlayerRewind = rootView.findViewById(id);
      if (btMiniPlayerRewind == null) {
        break missingId;
      }

      id = R.id.btPlayPause;
      ImageButton btPlayPause = rootView.findViewById(id);
      if (btPlayPause == null) {
        break missingId;
      }

      id = R.id.btRewind;
      RelativeLayout btRewind = rootView.findViewById(id);
      if (btRewind == null) {
        break missingId;
      }

      id = R.id.btTogglePlaybackSpeed;
      MaterialButton btTogglePlaybackSpeed = rootView.findViewById(id);
      if (btTogglePlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.containerPlaybackOptions;
      ConstraintLayout containerPlaybackOptions = rootView.findViewById(id);
      if (containerPlaybackOptions == null) {
        break missingId;
      }

      id = R.id.containerPlayer;
      ConstraintLayout containerPlayer = rootView.findViewById(id);
      if (containerPlayer == null) {
        break missingId;
      }

      id = R.id.cvCover;
      CardView cvCover = rootView.findViewById(id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.cvMiniPlayerCover;
      CardView cvMiniPlayerCover = rootView.findViewById(id);
      if (cvMiniPlayerCover == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = rootView.findViewById(id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glEndCover;
      Guideline glEndCover = rootView.findViewById(id);
      if (glEndCover == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = rootView.findViewById(id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.glStartCover;
      Guideline glStartCover = rootView.findViewById(id);
      if (glStartCover == null) {
        break missingId;
      }

      id = R.id.glTop;
      Guideline glTop = rootView.findViewById(id);
      if (glTop == null) {
        break missingId;
      }

      // ivCover's id comes from the other R class while ivMiniPlayerCover's comes from
      // no.cysato.R, so the two covers are matched against different id sets.
      id = de.hamburgerabendblatt.podcast.android.R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMiniPlayerCover;
      ImageView ivMiniPlayerCover = rootView.findViewById(id);
      if (ivMiniPlayerCover == null) {
        break missingId;
      }

      id = R.id.ivSlideChevron;
      ImageView ivSlideChevron = rootView.findViewById(id);
      if (ivSlideChevron == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.pbDownloadProgress;
      ProgressBar pbDownloadProgress = rootView.findViewById(id);
      if (pbDownloadProgress == null) {
        break missingId;
      }

      id = R.id.rvQueue;
      RecyclerView rvQueue = rootView.findViewById(id);
      if (rvQueue == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      AppCompatSeekBar sbProgress = rootView.findViewById(id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tvDurationElapsed;
      TextView tvDurationElapsed = rootView.findViewById(id);
      if (tvDurationElapsed == null) {
        break missingId;
      }

      id = R.id.tvDurationRemaining;
      TextView tvDurationRemaining = rootView.findViewById(id);
      if (tvDurationRemaining == null) {
        break missingId;
      }

      id = R.id.tvDurationRemainingPaused;
      TextView tvDurationRemainingPaused = rootView.findViewById(id);
      if (tvDurationRemainingPaused == null) {
        break missingId;
      }

      id = R.id.tvEpisodeDetails;
      TextView tvEpisodeDetails = rootView.findViewById(id);
      if (tvEpisodeDetails == null) {
        break missingId;
      }

      id = R.id.tvMiniPlayerTitle;
      TextView tvMiniPlayerTitle = rootView.findViewById(id);
      if (tvMiniPlayerTitle == null) {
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
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewMiniPlayer;
      LinearLayout viewMiniPlayer = rootView.findViewById(id);
      if (viewMiniPlayer == null) {
        break missingId;
      }

      id = R.id.viewOptionsDivider;
      View viewOptionsDivider = rootView.findViewById(id);
      if (viewOptionsDivider == null) {
        break missingId;
      }

      // Reached only after all 34 lookups succeed. The cast then throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentFullscreenPlayerBinding((CoordinatorLayout) rootView, appbar, bIndicator,
          btEpisodeAction, btFastForward, btMiniPlayerPlayPause, btMiniPlayerRewind, btPlayPause,
          btRewind, btTogglePlaybackSpeed, containerPlaybackOptions, containerPlayer, cvCover,
          cvMiniPlayerCover, glEnd, glEndCover, glStart, glStartCover, glTop, ivCover,
          ivMiniPlayerCover, ivSlideChevron, pbDownloadProgress, rvQueue, sbProgress,
          tvDurationElapsed, tvDurationRemaining, tvDurationRemainingPaused, tvEpisodeDetails,
          tvMiniPlayerTitle, tvSponsoredIndicator, tvSubscriptionIndicator, tvTitle, viewMiniPlayer,
          viewOptionsDivider);
    }
    // For example, if tvTitle is missing, the 31 lookups before it passed and id holds the other
    // package's tvTitle id. The message then ends with that id's package:id/tvTitle name, and
    // viewMiniPlayer and viewOptionsDivider are never searched. If the id is unknown to these
    // resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
