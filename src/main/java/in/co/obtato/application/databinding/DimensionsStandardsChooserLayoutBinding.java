/*
 * Gives typed access to the root LinearLayout and the euro and Indian standard buttons of
 * dimensions_standards_chooser_layout. Both inflate overloads end in bind, which looks up each
 * button by id under the root and builds the binding only once every one is found. If a button is
 * absent, bind throws a NullPointerException naming that id, so callers never hold a binding with
 * a null button.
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
 * Binding for R.layout.dimensions_standards_chooser_layout: the Indian and the Euro (British)
 * standard buttons, both required.
 */
public final class DimensionsStandardsChooserLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button euroStandardsButton;

  @NonNull
  public final Button indianStandardsButton;

  /**
   * Private, so every instance comes from bind after both buttons have been found.
   */
  private DimensionsStandardsChooserLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button euroStandardsButton, @NonNull Button indianStandardsButton) {
    this.rootView = rootView;
    this.euroStandardsButton = euroStandardsButton;
    this.indianStandardsButton = indianStandardsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DimensionsStandardsChooserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater take layout params from it, while the false keeps the view
   * detached until the check below; with attachToParent true, parent must be non-null or addView
   * throws NullPointerException.
   */
  @NonNull
  public static DimensionsStandardsChooserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dimensions_standards_chooser_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimensionsStandardsChooserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of this labelled block leaves the
    // first missing view's id for the message; with the euro button present and the Indian one
    // absent, id ends as R.id.indianStandardsButton.
    missingId: {
      id = R.id.euroStandardsButton;
      Button euroStandardsButton = ViewBindings.findChildViewById(rootView, id);
      if (euroStandardsButton == null) {
        break missingId;
      }

      id = R.id.indianStandardsButton;
      Button indianStandardsButton = ViewBindings.findChildViewById(rootView, id);
      if (indianStandardsButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DimensionsStandardsChooserLayoutBinding((LinearLayout) rootView,
          euroStandardsButton, indianStandardsButton);
    }
    // getResourceName gives the package:id/entry form, e.g. ending in id/indianStandardsButton,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
