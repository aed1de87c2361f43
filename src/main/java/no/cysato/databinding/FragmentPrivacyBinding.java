/*
 * Binds the fragment_privacy layout, whose root must be a NestedScrollView, to seven typed fields:
 * two MaterialButtons, an ImageView and four MaterialTextViews. inflate builds the layout and
 * passes its root to bind. bind finds each view by id in field order, all ids from no.cysato.R,
 * and throws naming the first one absent.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import no.cysato.R;

public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btOk;

  @NonNull
  public final MaterialButton btSettings;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MaterialTextView tvAbout;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvPrivacy;

  @NonNull
  public final MaterialTextView tvVersion;

  /**
   * Private, so every instance comes from bind after all seven lookups have succeeded. Each field
   * is final and set once here.
   */
  private FragmentPrivacyBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btOk,
      @NonNull MaterialButton btSettings, @NonNull ImageView ivLogo,
      @NonNull MaterialTextView tvAbout, @NonNull MaterialTextView tvMessage,
      @NonNull MaterialTextView tvPrivacy, @NonNull MaterialTextView tvVersion) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.btSettings = btSettings;
    this.ivLogo = ivLogo;
    this.tvAbout = tvAbout;
    this.tvMessage = tvMessage;
    this.tvPrivacy = tvPrivacy;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout root is returned and parent only shapes its
    // layout params. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this block to the throw below, leaving id at the id that was
    // not found.
    missingId: {
      id = R.id.btOk;
      MaterialButton btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.btSettings;
      MaterialButton btSettings = rootView.findViewById(id);
      if (btSettings == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      MaterialTextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      MaterialTextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      MaterialTextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView, even when all
      // seven views were found inside it.
      return new FragmentPrivacyBinding((NestedScrollView) rootView, btOk, btSettings, ivLogo,
          tvAbout, tvMessage, tvPrivacy, tvVersion);
    }
    // For example, with btOk and btSettings found but ivLogo absent, id is R.id.ivLogo and the
    // message ends with its package:id/ivLogo name. The four text views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
