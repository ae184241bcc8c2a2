/*
 * Binds the views of the dialog_calculator_result layout to typed fields: three buttons, three
 * result lines, two subtitles and a title. Either inflate overload builds the tree and hands its
 * root to bind. bind looks up each child by id and either returns a fully populated instance or
 * throws, naming the first missing id. bind also works on a tree inflated elsewhere, as long as
 * its root is a LinearLayout.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

/**
 * The private constructor assigns each field once, and bind calls it only after every lookup has
 * succeeded, so no field is null on a returned instance.
 */
public final class DialogCalculatorResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Button printButton;

  @NonNull
  public final TextView resultLine1;

  @NonNull
  public final TextView resultLine2;

  @NonNull
  public final TextView resultLine3;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView titleView;

  private DialogCalculatorResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button emailButton, @NonNull Button okButton, @NonNull Button printButton,
      @NonNull TextView resultLine1, @NonNull TextView resultLine2, @NonNull TextView resultLine3,
      @NonNull TextView subtitle1, @NonNull TextView subtitle2, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.emailButton = emailButton;
    this.okButton = okButton;
    this.printButton = printButton;
    this.resultLine1 = resultLine1;
    this.resultLine2 = resultLine2;
    this.resultLine3 = resultLine3;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalculatorResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalculatorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. A given parent only shapes the root's layout parameters,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_calculator_result, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalculatorResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the error.
    int id;
    // Breaking out of this block skips the return and leaves id at the failed lookup. For example,
    // if emailButton and okButton are found but printButton is not, the remaining six lookups
    // never run and printButton is the id named.
    missingId: {
      id = R.id.emailButton;
      Button emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.printButton;
      Button printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      id = R.id.resultLine1;
      TextView resultLine1 = ViewBindings.findChildViewById(rootView, id);
      if (resultLine1 == null) {
        break missingId;
      }

      id = R.id.resultLine2;
      TextView resultLine2 = ViewBindings.findChildViewById(rootView, id);
      if (resultLine2 == null) {
        break missingId;
      }

      id = R.id.resultLine3;
      TextView resultLine3 = ViewBindings.findChildViewById(rootView, id);
      if (resultLine3 == null) {
        break missingId;
      }

      id = R.id.subtitle1;
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogCalculatorResultBinding((LinearLayout) rootView, emailButton, okButton,
          printButton, resultLine1, resultLine2, resultLine3, subtitle1, subtitle2, titleView);
    }
    // Turns the numeric id into its resource name, so the message names the view rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
