/*
 * Binds the dialog_confirmation layout, a LinearLayout root holding a cancel button, a yes button,
 * a message text and a title text, and hands them out as public fields. Both inflate overloads end
 * in bind. bind resolves the four views in order and throws a NullPointerException with the
 * resource name of the first one it cannot find.
 */
package no.cysato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import no.cysato.R;

public final class DialogConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btCancel;

  @NonNull
  public final MaterialButton btYes;

  @NonNull
  public final MaterialTextView tvConfirmationMsg;

  @NonNull
  public final MaterialTextView tvTitle;

  private DialogConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btCancel, @NonNull MaterialButton btYes,
      @NonNull MaterialTextView tvConfirmationMsg, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btYes = btYes;
    this.tvConfirmationMsg = tvConfirmationMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // single-argument overload avoids this by passing null and false.
    View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first; a null result breaks out of this block, skipping the later
    // lookups and the constructor.
    missingId: {
      id = de.hamburgerabendblatt.podcast.android.R.id.btCancel;
      MaterialButton btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.btYes;
      MaterialButton btYes = rootView.findViewById(id);
      if (btYes == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.tvConfirmationMsg;
      MaterialTextView tvConfirmationMsg = rootView.findViewById(id);
      if (tvConfirmationMsg == null) {
        break missingId;
      }

      id = de.hamburgerabendblatt.podcast.android.R.id.tvTitle;
      MaterialTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException. findViewById also
      // checks the root view itself, so an id set on the root would match.
      return new DialogConfirmationBinding((LinearLayout) rootView, btCancel, btYes,
          tvConfirmationMsg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
