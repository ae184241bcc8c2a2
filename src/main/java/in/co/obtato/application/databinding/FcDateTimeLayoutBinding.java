/*
 * Binds the fc_date_time_layout view tree to typed fields for two buttons, a date picker and a
 * time picker. inflate builds the tree from the layout resource, can add it to a parent, and
 * passes it to bind. bind looks up each view by ID and calls the private constructor only after
 * every lookup succeeds, so an instance always holds all four views from one tree whose root is a
 * LinearLayout.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;
import in.co.obtato.common.support.time.FCDatePicker;

public final class FcDateTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final FCDatePicker datePickerView;

  @NonNull
  public final Button getTimeDateButton;

  @NonNull
  public final TimePicker timePickerView;

  private FcDateTimeLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull FCDatePicker datePickerView, @NonNull Button getTimeDateButton,
      @NonNull TimePicker timePickerView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.datePickerView = datePickerView;
    this.getTimeDateButton = getTimeDateButton;
    this.timePickerView = timePickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout parameters supplied by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build suitable layout parameters for the root,
    // and attachment happens separately below. If attachToParent is true, parent must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.fc_date_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcDateTimeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first view
    // that was not found, and later views are never searched. For example, if cancel_button is
    // found but date_picker_view is not, the exception below ends in the resource name of
    // date_picker_view, in the form package:id/date_picker_view.
    missingId: {
      id = R.id.cancel_button;
      // findChildViewById returns a generic type that is cast to Button on assignment. A view with
      // this ID but a different class therefore throws ClassCastException here, not the
      // missing-view exception.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.date_picker_view;
      FCDatePicker datePickerView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerView == null) {
        break missingId;
      }

      id = R.id.get_time_date_button;
      Button getTimeDateButton = ViewBindings.findChildViewById(rootView, id);
      if (getTimeDateButton == null) {
        break missingId;
      }

      id = R.id.time_picker_view;
      TimePicker timePickerView = ViewBindings.findChildViewById(rootView, id);
      if (timePickerView == null) {
        break missingId;
      }

      return new FcDateTimeLayoutBinding((LinearLayout) rootView, cancelButton, datePickerView,
          getTimeDateButton, timePickerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
