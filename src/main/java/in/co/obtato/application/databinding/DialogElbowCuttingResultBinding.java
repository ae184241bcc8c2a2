/*
 * Binds the dialog_elbow_cutting_result views (an image, an OK button and a spec text view) to
 * typed fields. inflate builds the tree and passes its root to bind. bind returns an instance only
 * when all three children are found and otherwise throws, naming the first missing id.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

/**
 * The constructor is private and called only from bind after all lookups succeed, so every field
 * of an instance is non-null.
 */
public final class DialogElbowCuttingResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView specView;

  private DialogElbowCuttingResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull Button okButton, @NonNull TextView specView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.okButton = okButton;
    this.specView = specView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogElbowCuttingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogElbowCuttingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only sets the root's layout parameters. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_elbow_cutting_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogElbowCuttingResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the error.
    int id;
    // Lookups run as image_view, okButton, spec_view, and the first failure stops the rest. A
    // layout lacking both okButton and spec_view therefore reports only okButton.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.spec_view;
      TextView specView = ViewBindings.findChildViewById(rootView, id);
      if (specView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogElbowCuttingResultBinding((LinearLayout) rootView, imageView, okButton,
          specView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
