/*
 * Gives typed access to the root LinearLayout and the single TextView of
 * fc_tasks_completed_header. The inflate overloads inflate the layout and pass the root to bind,
 * which builds the binding once R.id.textView is found. The tasks list layout's binding also calls
 * bind directly on the included header's view.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

/**
 * Binds fc_tasks_completed_header: the completed tasks' heading under a LinearLayout root.
 */
public final class FcTasksCompletedHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Private; instances come only from bind, after the TextView has been found.
   */
  private FcTasksCompletedHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcTasksCompletedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached and added to parent only when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static FcTasksCompletedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fc_tasks_completed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcTasksCompletedHeaderBinding bind(@NonNull View rootView) {
    // With one view to find, a plain null check replaces the labelled block the other bindings
    // use.
    int id = R.id.textView;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      // Names the id in the package:id/entry form so the missing TextView can be traced.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the header's root is not a LinearLayout, including when it is
    // bound as an included view.
    return new FcTasksCompletedHeaderBinding((LinearLayout) rootView, textView);
  }
}
