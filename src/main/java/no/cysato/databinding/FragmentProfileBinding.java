/*
 * Wraps the profile screen's view tree in an object whose final fields point at its buttons, text
 * views, toolbar, logo, two LinearLayout groups and a nested network-unavailable placeholder
 * binding. Either inflate method builds the tree from R.layout.fragment_profile and hands its root
 * to bind. bind can also be called directly on a view inflated elsewhere. It looks up every child
 * by id in a fixed order and passes them all to the private constructor. The first lookup that
 * returns null stops bind with an exception naming that id, so a returned binding never holds a
 * null field.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import no.cysato.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view object that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btLogIn;

  @NonNull
  public final MaterialButton btLogOut;

  @NonNull
  public final MaterialButton btSettings;

  @NonNull
  public final ImageView ivLogoLong;

  @NonNull
  public final LinearLayout llLogIn;

  @NonNull
  public final LinearLayout llLogOut;

  /**
   * Typed as the placeholder layout's own binding class rather than as a plain View. bind builds
   * it from the view found under the id phNetworkUnavailable.
   */
  @NonNull
  public final ViewNetworkUnavailablePlaceholderBinding phNetworkUnavailable;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvAbout;

  @NonNull
  public final MaterialTextView tvPrivacy;

  @NonNull
  public final MaterialTextView tvReportAProblem;

  @NonNull
  public final MaterialTextView tvSubscription;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvUserName;

  @NonNull
  public final MaterialTextView tvVersion;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * values are stored without further checks.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btLogIn,
      @NonNull MaterialButton btLogOut, @NonNull MaterialButton btSettings,
      @NonNull ImageView ivLogoLong, @NonNull LinearLayout llLogIn, @NonNull LinearLayout llLogOut,
      @NonNull ViewNetworkUnavailablePlaceholderBinding phNetworkUnavailable,
      @NonNull Toolbar toolbar, @NonNull MaterialTextView tvAbout,
      @NonNull MaterialTextView tvPrivacy, @NonNull MaterialTextView tvReportAProblem,
      @NonNull MaterialTextView tvSubscription, @NonNull MaterialTextView tvSubtitle,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvUserName,
      @NonNull MaterialTextView tvVersion) {
    this.rootView = rootView;
    this.btLogIn = btLogIn;
    this.btLogOut = btLogOut;
    this.btSettings = btSettings;
    this.ivLogoLong = ivLogoLong;
    this.llLogIn = llLogIn;
    this.llLogOut = llLogOut;
    this.phNetworkUnavailable = phNetworkUnavailable;
    this.toolbar = toolbar;
    this.tvAbout = tvAbout;
    this.tvPrivacy = tvPrivacy;
    this.tvReportAProblem = tvReportAProblem;
    this.tvSubscription = tvSubscription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvVersion = tvVersion;
  }

  /**
   * Narrows the View return type declared by ViewBinding to LinearLayout, so callers get the
   * root's concrete type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place getRoot() in a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. Attaching happens only through the explicit addView below, when
    // asked.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed and the code
    // after the block can name it.
    int id;
    // Labeled block used as a jump target: any break skips the constructor call and falls through
    // to the exception below.
    missingId: {
      id = R.id.btLogIn;
      MaterialButton btLogIn = rootView.findViewById(id);
      if (btLogIn == null) {
        break missingId;
      }

      id = R.id.btLogOut;
      MaterialButton btLogOut = rootView.findViewById(id);
      if (btLogOut == null) {
        break missingId;
      }

      id = R.id.btSettings;
      MaterialButton btSettings = rootView.findViewById(id);
      if (btSettings == null) {
        break missingId;
      }

      id = R.id.ivLogoLong;
      ImageView ivLogoLong = rootView.findViewById(id);
      if (ivLogoLong == null) {
        break missingId;
      }

      id = R.id.llLogIn;
      LinearLayout llLogIn = rootView.findViewById(id);
      if (llLogIn == null) {
        break missingId;
      }

      id = R.id.llLogOut;
      LinearLayout llLogOut = rootView.findViewById(id);
      if (llLogOut == null) {
        break missingId;
      }

      id = R.id.phNetworkUnavailable;
      View phNetworkUnavailable = rootView.findViewById(id);
      if (phNetworkUnavailable == null) {
        break missingId;
      }
      // The placeholder binding is built as soon as its view is found, before the remaining
      // lookups run; only this wrapper is passed to the constructor.
      ViewNetworkUnavailablePlaceholderBinding binding_phNetworkUnavailable = ViewNetworkUnavailablePlaceholderBinding.bind(phNetworkUnavailable);

      // This id comes from another package's R class, not no.cysato.R. The lookup only finds the
      // toolbar if that constant equals the id used in the layout.
      id = de.hamburgerabendblatt.podcast.android.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      MaterialTextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      MaterialTextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvReportAProblem;
      MaterialTextView tvReportAProblem = rootView.findViewById(id);
      if (tvReportAProblem == null) {
        break missingId;
      }

      id = R.id.tvSubscription;
      MaterialTextView tvSubscription = rootView.findViewById(id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      MaterialTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Like toolbar, this id is resolved through the other package's R class rather than
      // no.cysato.R.
      id = de.hamburgerabendblatt.podcast.android.R.id.tvTitle;
      MaterialTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      MaterialTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      MaterialTextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here even when every child id was found.
      return new FragmentProfileBinding((LinearLayout) rootView, btLogIn, btLogOut, btSettings,
          ivLogoLong, llLogIn, llLogOut, binding_phNetworkUnavailable, toolbar, tvAbout, tvPrivacy,
          tvReportAProblem, tvSubscription, tvSubtitle, tvTitle, tvUserName, tvVersion);
    }
    // Reached only through a break. Lookups run in field order, so if both btLogOut and tvVersion
    // were absent, the message would name btLogOut because its check runs first. getResourceName
    // turns the int id into a package:type/entry name, or throws Resources.NotFoundException if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
