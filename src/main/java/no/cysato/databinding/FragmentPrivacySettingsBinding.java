/*
 * Binds the fragment_privacy_settings layout, whose root must be a LinearLayout, to a button, a
 * SwitchMaterial, a Toolbar and a text view. inflate builds the layout and passes its root to
 * bind. bind looks the four views up by id in field order and throws naming the first one absent.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import no.cysato.R;

public final class FragmentPrivacySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btOk;

  @NonNull
  public final SwitchMaterial switchDataTracking;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvMessage;

  private FragmentPrivacySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btOk, @NonNull SwitchMaterial switchDataTracking,
      @NonNull Toolbar toolbar, @NonNull MaterialTextView tvMessage) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.switchDataTracking = switchDataTracking;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the layout root is returned. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_privacy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btOk;
      MaterialButton btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.switchDataTracking;
      SwitchMaterial switchDataTracking = rootView.findViewById(id);
      if (switchDataTracking == null) {
        break missingId;
      }

      // Unlike the other three, the toolbar id comes from the R class of another package, so the
      // layout's toolbar must carry that id or this lookup fails.
      id = de.hamburgerabendblatt.podcast.android.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentPrivacySettingsBinding((LinearLayout) rootView, btOk, switchDataTracking,
          toolbar, tvMessage);
    }
    // For example, if only tvMessage is missing, the three earlier lookups passed, id is
    // R.id.tvMessage, and the message ends with its package:id/tvMessage name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
