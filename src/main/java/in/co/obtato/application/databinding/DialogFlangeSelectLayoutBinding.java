/*
 * Binds the dialog_flange_select_layout views to typed fields: three spinners, two radio buttons,
 * a purpose text view and an OK button. inflate builds the tree and hands its root to bind. bind
 * looks up all seven children by id and either returns a complete instance or throws, naming the
 * first missing one.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

/**
 * Obtainable only through bind, so a caller never holds an instance with a null field.
 */
public final class DialogFlangeSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton inchButton;

  @NonNull
  public final RadioButton mmButton;

  @NonNull
  public final Spinner npdSpinner;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView purposeView;

  @NonNull
  public final Spinner ratingSpinner;

  @NonNull
  public final Spinner typeSpinner;

  /**
   * Stores references only; the presence checks happen in bind beforehand.
   */
  private DialogFlangeSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton inchButton, @NonNull RadioButton mmButton, @NonNull Spinner npdSpinner,
      @NonNull Button okButton, @NonNull TextView purposeView, @NonNull Spinner ratingSpinner,
      @NonNull Spinner typeSpinner) {
    this.rootView = rootView;
    this.inchButton = inchButton;
    this.mmButton = mmButton;
    this.npdSpinner = npdSpinner;
    this.okButton = okButton;
    this.purposeView = purposeView;
    this.ratingSpinner = ratingSpinner;
    this.typeSpinner = typeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlangeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlangeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent, when given, only supplies layout parameters for
    // the root.
    View root = inflater.inflate(R.layout.dialog_flange_select_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlangeSelectLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the error.
    int id;
    // A failed lookup breaks out with id still set to it. If inchButton and mmButton resolve but
    // npdSpinner does not, id is left at npdSpinner and the four later lookups are skipped.
    missingId: {
      id = R.id.inchButton;
      RadioButton inchButton = ViewBindings.findChildViewById(rootView, id);
      if (inchButton == null) {
        break missingId;
      }

      id = R.id.mmButton;
      RadioButton mmButton = ViewBindings.findChildViewById(rootView, id);
      if (mmButton == null) {
        break missingId;
      }

      id = R.id.npdSpinner;
      Spinner npdSpinner = ViewBindings.findChildViewById(rootView, id);
      if (npdSpinner == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.purposeView;
      TextView purposeView = ViewBindings.findChildViewById(rootView, id);
      if (purposeView == null) {
        break missingId;
      }

      id = R.id.ratingSpinner;
      Spinner ratingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ratingSpinner == null) {
        break missingId;
      }

      id = R.id.typeSpinner;
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogFlangeSelectLayoutBinding((LinearLayout) rootView, inchButton, mmButton,
          npdSpinner, okButton, purposeView, ratingSpinner, typeSpinner);
    }
    // Maps the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
