/*
 * Gives typed access to the fragment_auth layout's progress view, toolbar and web view, whether
 * the layout is inflated here or handed in already inflated. Inflation goes through bind, which
 * finds the three views in order and throws a NullPointerException naming the first missing ID, so
 * a returned object always holds all three.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import no.cysato.R;
import no.cysato.presentation.common.view.progress.ContentProgressView;

public final class FragmentAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentProgressView pbContentLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView wvOauth;

  private FragmentAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentProgressView pbContentLoading, @NonNull Toolbar toolbar,
      @NonNull WebView wvOauth) {
    this.rootView = rootView;
    this.pbContentLoading = pbContentLoading;
    this.toolbar = toolbar;
    this.wvOauth = wvOauth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is returned whatever attachToParent is, since attaching happens by hand
    // afterwards.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pbContentLoading;
      ContentProgressView pbContentLoading = rootView.findViewById(id);
      if (pbContentLoading == null) {
        break missingId;
      }

      // The toolbar ID is read from a different R class than the other two.
      id = de.hamburgerabendblatt.podcast.android.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wvOauth;
      WebView wvOauth = rootView.findViewById(id);
      if (wvOauth == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentAuthBinding((RelativeLayout) rootView, pbContentLoading, toolbar,
          wvOauth);
    }
    // Reached only by a break; getResourceName turns the last tried ID into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
