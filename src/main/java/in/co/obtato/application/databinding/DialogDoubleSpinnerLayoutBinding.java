/*
 * Binds the dialog_double_spinner_layout views to typed fields: two spinners, three text views,
 * two radio buttons, a radio group and an OK button. The inflate overloads build the tree and hand
 * its root to bind. bind finds each of the nine children by id and throws, naming the first one
 * missing, if any lookup fails. bind can also wrap a tree inflated elsewhere if its root is a
 * LinearLayout.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

/**
 * Constructed only inside bind after every lookup succeeds, so each public field is non-null on a
 * returned instance.
 */
public final class DialogDoubleSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dimensionView;

  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final TextView fittingView;

  /**
   * The two radio buttons and unitSelector are separate fields. Each is matched by its own id
   * among the views below the root, so where the buttons sit in the layout does not change how
   * they bind.
   */
  @NonNull
  public final RadioButton inchButton;

  @NonNull
  public final RadioButton mmButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Spinner secondSpinner;

  @NonNull
  public final TextView standardView;

  @NonNull
  public final RadioGroup unitSelector;

  private DialogDoubleSpinnerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dimensionView, @NonNull Spinner firstSpinner,
      @NonNull TextView fittingView, @NonNull RadioButton inchButton,
      @NonNull RadioButton mmButton, @NonNull Button okButton, @NonNull Spinner secondSpinner,
      @NonNull TextView standardView, @NonNull RadioGroup unitSelector) {
    this.rootView = rootView;
    this.dimensionView = dimensionView;
    this.firstSpinner = firstSpinner;
    this.fittingView = fittingView;
    this.inchButton = inchButton;
    this.mmButton = mmButton;
    this.okButton = okButton;
    this.secondSpinner = secondSpinner;
    this.standardView = standardView;
    this.unitSelector = unitSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoubleSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoubleSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a given parent only supplies layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.dialog_double_spinner_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoubleSpinnerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the error.
    int id;
    // Each failed lookup breaks out with id still set to it. If dimensionView, firstSpinner and
    // fittingView resolve but inchButton does not, id is left at inchButton and the five later
    // lookups are skipped.
    missingId: {
      id = R.id.dimensionView;
      TextView dimensionView = ViewBindings.findChildViewById(rootView, id);
      if (dimensionView == null) {
        break missingId;
      }

      id = R.id.firstSpinner;
      Spinner firstSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firstSpinner == null) {
        break missingId;
      }

      id = R.id.fittingView;
      TextView fittingView = ViewBindings.findChildViewById(rootView, id);
      if (fittingView == null) {
        break missingId;
      }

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

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.secondSpinner;
      Spinner secondSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner == null) {
        break missingId;
      }

      id = R.id.standardView;
      TextView standardView = ViewBindings.findChildViewById(rootView, id);
      if (standardView == null) {
        break missingId;
      }

      id = R.id.unitSelector;
      RadioGroup unitSelector = ViewBindings.findChildViewById(rootView, id);
      if (unitSelector == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new DialogDoubleSpinnerLayoutBinding((LinearLayout) rootView, dimensionView,
          firstSpinner, fittingView, inchButton, mmButton, okButton, secondSpinner, standardView,
          unitSelector);
    }
    // Looks up the resource name for the failed id, so the exception names the view instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
