/*
 * Binds the dialog_inch_fractions_layout views (an OK button, a purpose text view and a single
 * spinner) to typed fields. The inflate overloads build the tree and pass its root to bind. bind
 * returns an instance only when all three children are found.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

/**
 * Built only by bind after all three lookups succeed, so no field is null on any instance.
 */
public final class DialogInchFractionsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView purposeView;

  @NonNull
  public final Spinner singleSpinner;

  private DialogInchFractionsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button okButton, @NonNull TextView purposeView, @NonNull Spinner singleSpinner) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.purposeView = purposeView;
    this.singleSpinner = singleSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInchFractionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInchFractionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a given parent only sets layout parameters. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_inch_fractions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInchFractionsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the error.
    int id;
    // Lookups run as okButton, purposeView, singleSpinner. If okButton resolves but purposeView
    // does not, id is left at purposeView and singleSpinner is never searched for.
    missingId: {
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

      id = R.id.singleSpinner;
      Spinner singleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (singleSpinner == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogInchFractionsLayoutBinding((LinearLayout) rootView, okButton, purposeView,
          singleSpinner);
    }
    // The name is in package:type/entry form, for example
    // in.co.obtato.application:id/singleSpinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
