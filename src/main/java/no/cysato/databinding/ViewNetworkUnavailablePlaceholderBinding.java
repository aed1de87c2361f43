/*
 * Binds the view_network_unavailable_placeholder layout, a ConstraintLayout root, to four typed
 * final fields: a retry button, a guideline, an image and a label. Both inflate overloads send the
 * inflated root to bind. bind looks each child up by id and either returns a fully filled binding
 * or throws naming the first missing id. No listeners or text are set here; callers configure the
 * views through the fields.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import no.cysato.R;

public final class ViewNetworkUnavailablePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MaterialButton field, so the view with this id must be a MaterialButton or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btRetry;

  @NonNull
  public final Guideline glCenterHorizontal;

  @NonNull
  public final ImageView ivNetworkUnavailable;

  @NonNull
  public final MaterialTextView tvNetworkUnavailableLabel;

  private ViewNetworkUnavailablePlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btRetry, @NonNull Guideline glCenterHorizontal,
      @NonNull ImageView ivNetworkUnavailable,
      @NonNull MaterialTextView tvNetworkUnavailableLabel) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.glCenterHorizontal = glCenterHorizontal;
    this.ivNetworkUnavailable = ivNetworkUnavailable;
    this.tvNetworkUnavailableLabel = tvNetworkUnavailableLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkUnavailablePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetworkUnavailablePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root for bind. The manual addView
    // below happens only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_network_unavailable_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetworkUnavailablePlaceholderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first lookup to return null breaks out with id still set to it, so btRetry is reported
    // ahead of any later missing view.
    missingId: {
      id = R.id.btRetry;
      MaterialButton btRetry = rootView.findViewById(id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.glCenterHorizontal;
      Guideline glCenterHorizontal = rootView.findViewById(id);
      if (glCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.ivNetworkUnavailable;
      ImageView ivNetworkUnavailable = rootView.findViewById(id);
      if (ivNetworkUnavailable == null) {
        break missingId;
      }

      id = R.id.tvNetworkUnavailableLabel;
      MaterialTextView tvNetworkUnavailableLabel = rootView.findViewById(id);
      if (tvNetworkUnavailableLabel == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ViewNetworkUnavailablePlaceholderBinding((ConstraintLayout) rootView, btRetry,
          glCenterHorizontal, ivNetworkUnavailable, tvNetworkUnavailableLabel);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
