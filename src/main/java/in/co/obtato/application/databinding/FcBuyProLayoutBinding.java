/*
 * Gives typed access to the root LinearLayout and the buy and cancel buttons of fc_buy_pro_layout.
 * The inflate overloads inflate the layout and hand the root to bind, which finds the buy button,
 * then the cancel button, and builds the binding only when both are present. A missing button ends
 * in a NullPointerException that names its resource id.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

/**
 * Binds fc_buy_pro_layout: the buy and cancel Buttons under a LinearLayout root.
 */
public final class FcBuyProLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buyProButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Private constructor: bind alone creates instances, after checking both buttons.
   */
  private FcBuyProLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button buyProButton,
      @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.buyProButton = buyProButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcBuyProLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the root is added only by the explicit addView; a true
   * flag with a null parent throws NullPointerException there.
   */
  @NonNull
  public static FcBuyProLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fc_buy_pro_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcBuyProLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; breaking out leaves the id of the first missing button,
    // e.g. R.id.cancelButton when only the buy button exists.
    missingId: {
      id = R.id.buyProButton;
      Button buyProButton = ViewBindings.findChildViewById(rootView, id);
      if (buyProButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FcBuyProLayoutBinding((LinearLayout) rootView, buyProButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
