/*
 * Gives typed access to the tasks screen of fc_tasks_recyclerview_layout: the FrameLayout root,
 * the pending and completed RecyclerViews, the NestedScrollView, the new task button and the
 * included completed tasks header. bind finds each view under the root in a fixed order and wraps
 * the header's view in its own FcTasksCompletedHeaderBinding, so the header's TextView is checked
 * too. The binding is built only when all five are present; otherwise a NullPointerException names
 * the first id that is missing.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import in.co.obtato.application.R;

/**
 * Binds fc_tasks_recyclerview_layout: the pending and completed task lists with the included
 * completed tasks' header in a NestedScrollView, and the new task button, under a FrameLayout root.
 */
public final class FcTasksRecyclerviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FcTasksCompletedHeaderBinding completedTasksHeader;

  @NonNull
  public final RecyclerView completedTasksList;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final ExtendedFloatingActionButton newTaskButton;

  @NonNull
  public final RecyclerView pendingTasksList;

  /**
   * Private; bind supplies every argument, the header as a nested binding rather than a raw view.
   */
  private FcTasksRecyclerviewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FcTasksCompletedHeaderBinding completedTasksHeader,
      @NonNull RecyclerView completedTasksList, @NonNull NestedScrollView nestedScrollview,
      @NonNull ExtendedFloatingActionButton newTaskButton,
      @NonNull RecyclerView pendingTasksList) {
    this.rootView = rootView;
    this.completedTasksHeader = completedTasksHeader;
    this.completedTasksList = completedTasksList;
    this.nestedScrollview = nestedScrollview;
    this.newTaskButton = newTaskButton;
    this.pendingTasksList = pendingTasksList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcTasksRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; attaching happens through addView when attachToParent is
   * true, so parent must then be non-null.
   */
  @NonNull
  public static FcTasksRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fc_tasks_recyclerview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcTasksRecyclerviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is looked up first, and id holds each lookup's id in turn so a break reports
      // the failing one.
      id = R.id.completed_tasks_header;
      View completedTasksHeader = ViewBindings.findChildViewById(rootView, id);
      if (completedTasksHeader == null) {
        break missingId;
      }
      // Binding the header here checks its TextView and casts its root to LinearLayout; a missing
      // TextView throws from that bind, naming R.id.textView, before the four views below are
      // looked up.
      FcTasksCompletedHeaderBinding binding_completedTasksHeader =
          FcTasksCompletedHeaderBinding.bind(completedTasksHeader);

      id = R.id.completed_tasks_list;
      RecyclerView completedTasksList = ViewBindings.findChildViewById(rootView, id);
      if (completedTasksList == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.new_task_button;
      ExtendedFloatingActionButton newTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (newTaskButton == null) {
        break missingId;
      }

      // The pending list is looked up last; if it alone is absent the error names
      // R.id.pending_tasks_list even though the other views were found.
      id = R.id.pending_tasks_list;
      RecyclerView pendingTasksList = ViewBindings.findChildViewById(rootView, id);
      if (pendingTasksList == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is not a FrameLayout.
      return new FcTasksRecyclerviewLayoutBinding((FrameLayout) rootView,
          binding_completedTasksHeader, completedTasksList, nestedScrollview, newTaskButton,
          pendingTasksList);
    }
    // Reached only by a break, so id is the first view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
